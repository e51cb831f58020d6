/*
 * Carries a device's state flags as a serializable value. online is a primitive boolean and
 * defaults to false, while charge and lock are Boolean and start as null.
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;

/**
 * A device with its online, charging and locked state.
 */
public class DeviceStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    private String did;
    private boolean online;
    /**
     * A null charge or lock means the state was not set, which a primitive could not express.
     */
    private Boolean charge;
    private Boolean lock;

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

    public Boolean getCharge() {
        return charge;
    }

    public void setCharge(Boolean charge) {
        this.charge = charge;
    }

    public Boolean getLock() {
        return lock;
    }

    public void setLock(Boolean lock) {
        this.lock = lock;
    }
}
