/*
 * Holds one vehicle's business record (VIN, plate, owning group and vehicle model), and through
 * MyBatis-Plus ActiveRecord it can load and save itself by its did key. The string constants name
 * database columns for building query conditions, including alias-qualified names and columns that
 * have no field here.
 */
package uml.api.bigdata.ne.impl.entity;

import com.baomidou.mybatisplus.activerecord.Model;

import java.io.Serializable;

/**
 * <p>
 * 业务基本信息实体类
 * </p>
 */
public class Business_info extends Model<Business_info> {

    /**
     * Model is Serializable, so this pins the version of the serialized form.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键ID
     */
    private String did;
    /**
     * 车架号
     */
    private String vin;
    /**
     * 车牌号
     */
    private String lpn;
    /**
     * 组织id
     */
    private String group_id;
    /**
     * 组织路径
     */
    private String group_path;
    /**
     * 所属组织名称
     */
    private String group_name;
    /**
     * 车型名称
     */
    private String vehicle_model_name;
    /**
     * 车型代码
     */
    private String vehicle_model_code;
    /**
     * 车型
     */
    private String vehicle_model_id;


	/**
	 * Each value here equals the name of the matching field, so a condition built from these
	 * constants refers to the same column the field is mapped from.
	 */
	public static final String DID = "did";

	public static final String VIN = "vin";

	public static final String LPN = "lpn";

	public static final String GROUP_ID = "group_id";

	public static final String GROUP_PATH = "group_path";

	public static final String GROUP_NAME = "group_name";

	public static final String VEHICLE_MODEL_NAME = "vehicle_model_name";

	public static final String VEHICLE_MODEL_CODE = "vehicle_model_code";

	public static final String VEHICLE_MODEL_ID = "vehicle_model_id";

	/**
	 * lastTime and registration_time have no field in this class, so query results in those
	 * columns are not carried by a Business_info object.
	 */
	public static final String LASTTIME = "lastTime";

	/**
	 * Prefixed with the t1 table alias, for conditions in queries that alias the table holding vin
	 * and lpn as t1.
	 */
	public static final String T_VIN = "t1.vin";

	public static final String T_LPN = "t1.lpn";

	public static final String VEHICLE_REGISTRATION_TIME = "registration_time";

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getLpn() {
		return lpn;
	}

	public void setLpn(String lpn) {
		this.lpn = lpn;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getGroup_path() {
		return group_path;
	}

	public void setGroup_path(String group_path) {
		this.group_path = group_path;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getVehicle_model_name() {
		return vehicle_model_name;
	}

	public void setVehicle_model_name(String vehicle_model_name) {
		this.vehicle_model_name = vehicle_model_name;
	}

	public String getVehicle_model_code() {
		return vehicle_model_code;
	}

	public void setVehicle_model_code(String vehicle_model_code) {
		this.vehicle_model_code = vehicle_model_code;
	}

	public String getVehicle_model_id() {
		return vehicle_model_id;
	}

	public void setVehicle_model_id(String vehicle_model_id) {
		this.vehicle_model_id = vehicle_model_id;
	}

	/**
	 * Tells the ActiveRecord methods inherited from Model, such as selectById, updateById and
	 * deleteById, that did is the primary key value.
	 */
	@Override
	protected Serializable pkVal() {
		return this.did;
	}

	@Override
	public String toString() {
		// Values are concatenated raw with no quoting, so a null field prints as null.
		return "Business_info{" +
			"did=" + did +
			", vin=" + vin +
			", lpn=" + lpn +
			", group_id=" + group_id +
			", group_path=" + group_path +
			", group_name=" + group_name +
			", vehicle_model_name=" + vehicle_model_name +
			", vehicle_model_code=" + vehicle_model_code +
			", vehicle_model_id=" + vehicle_model_id +
			"}";
	}
}
