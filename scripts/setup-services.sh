#!/usr/bin/env bash
# Installs MariaDB and Redis when missing, starts them, creates the database ne with its user and
# loads the schema. Run as root from the project root.
set -e
cd "$(dirname "$0")/.."
if ! command -v mariadbd >/dev/null || ! command -v redis-server >/dev/null; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server redis-server
fi
service mariadb start || service mysql start
redis-cli ping >/dev/null 2>&1 || redis-server --daemonize yes --bind 127.0.0.1 --save ''
for i in $(seq 30); do redis-cli ping >/dev/null 2>&1 && break; sleep 1; done
mariadb -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS ne DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'ne'@'127.0.0.1' IDENTIFIED BY 'ne';
CREATE USER IF NOT EXISTS 'ne'@'localhost' IDENTIFIED BY 'ne';
GRANT ALL ON ne.* TO 'ne'@'127.0.0.1';
GRANT ALL ON ne.* TO 'ne'@'localhost';
SQL
mariadb -uroot ne < src/main/resources/db/schema.sql
