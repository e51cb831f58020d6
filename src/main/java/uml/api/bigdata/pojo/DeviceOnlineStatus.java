/*
 * Pairs a device id with an online flag as a serializable value; online is a primitive, so a new
 * instance reads false until it is set.
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;

/**
 * Whether a device sent data within the online window.
 */
public class DeviceOnlineStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    private String did;
    private boolean online;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public boolean getOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
