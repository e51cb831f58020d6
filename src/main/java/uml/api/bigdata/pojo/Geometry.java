/*
 * Pairs a device id with a coordinate array as a serializable value. The array is stored and
 * returned as the same object, so a caller who changes its elements changes this Geometry.
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;

/**
 * A device's position as [lon, lat].
 */
public class Geometry implements Serializable {

    private static final long serialVersionUID = 1L;

    private String did;
    private Double[] coordinates;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public Double[] getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Double[] coordinates) {
        this.coordinates = coordinates;
    }
}
