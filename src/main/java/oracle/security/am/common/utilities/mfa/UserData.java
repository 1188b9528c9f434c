/*
 * Carries a user's second-factor values read from the profile map, kept as strings, with no
 * setters. The nested Builder takes the user name up front and the other values through chained
 * calls. build then copies every field into a new UserData. The device list is kept by reference.
 */
package oracle.security.am.common.utilities.mfa;

import java.util.List;

/**
 * Wrapper class for all user profile data related for two factor authentication. 
 */
public class UserData {

	private String userName;
	private String guid;
	private String pin;
	private String ts;
	private String failedCount;
	private List<DeviceData> deviceData;

	private UserData(Builder builder) {
		this.userName = builder.userName;
		this.guid = builder.guid;
		this.pin = builder.pin;
		this.ts = builder.ts;
		this.failedCount = builder.failedCount;
		this.deviceData = builder.deviceData;
	}

	public String getUserName() {
		return userName;
	}

	public String getGuid() {
		return guid;
	}

	public List<DeviceData> getDeviceData() {
		return deviceData;
	}
	
	public String getPin() {
		return pin;
	}
	
	public String getTs() {
		return ts;
	}
	
	public String getFailedCount() {
		return failedCount;
	}
	
	/**
	 * Shows the PIN only as its length, 0 when null, and leaves out the timestamp and device list.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("userName:");
		sb.append(userName).append(", ");
		sb.append("guid:");
		sb.append(guid).append(", ");
		sb.append("pin.length():");
		sb.append(pin != null ? pin.length() : 0).append(", ");
		sb.append("failedCount:");
		sb.append(failedCount).append(", ");
		return sb.toString();
	}
	
	/**
	 * Fields left unset stay null. Each setter returns the builder so calls can chain, and each
	 * build call returns a separate object.
	 */
	public static class Builder {
		private String userName;
		private String guid;
		private String pin;
		private String ts;
		private String failedCount;
		private List<DeviceData> deviceData;

		public Builder(String user) {
			this.userName = user;
		}
		
		public Builder guid (String guid) {
			this.guid = guid;
			return this;	
		}
		
		public Builder timeStamp (String ts) {
			this.ts = ts;
			return this;	
		}
		
		public Builder pin (String pin) {
			this.pin = pin;
			return this;	
		}
		
		public Builder failedCount (String failedCount) {
			this.failedCount = failedCount;
			return this;	
		}
		
		public Builder deviceData (List<DeviceData> deviceData) {
			this.deviceData = deviceData;
			return this;	
		}
		
		public UserData build() {
			return new UserData(this);
		}
	}
}
