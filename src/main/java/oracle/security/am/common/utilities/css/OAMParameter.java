/*
 * Holds the settings for one request parameter or header: an id, a truncation length, a regular
 * expression and a case flag, plus the current value. The pattern is stored with each '-' replaced
 * by '==' and turned back on read, so getValue can join range, pattern and flag with '-' and parse
 * can split that text apart again. For example, range 50 with pattern [a-z]+ is stored as [a==z]+,
 * getValue gives 50-[a==z]+-false, and parse of that text yields range 50 and, through getRegExp,
 * [a-z]+ again.
 */
package oracle.security.am.common.utilities.css;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.common.utilities.constant.Component;
import oracle.security.am.common.utilities.log.OAMLogger;

/**
 * This is Parameter POJO
 * 
 */
public class OAMParameter {
	private static final String CLASS_NAME = OAMParameter.class.getName();
	private static final Logger LOGGER = OAMLogger
			.getLogger(Component.COMUTIL);
	public static String DEFAULT = "DEFAULT";
	public static String DEFAULT_HEADER = "DEFAULT_HEADER";
	public static String DEFAULT_PARAMETER = "DEFAULT_PARAMETER";
	String id;
	String[] values;
	int range;
	String regExp;
	boolean caseSensitive;// Not in Use

	public OAMParameter(String id, int range, String regExp,
			boolean caseSensitive) {
		this.id = id;
		this.range = range;
		this.regExp = escapeRegExp(regExp);
		// Starts with one empty slot so toString can read values[0] before any value is set; it
		// prints null then.
		this.values = new String[1];
		this.caseSensitive = caseSensitive;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String[] getValues() {
		return values;
	}

	public void setValues(String[] values) {
		this.values = values;
	}
	
	public void setValue(String value) {
		String[] values = new String[1];
		values[0] = value;
		this.values = values;
	}


	public int getRange() {
		return range;
	}

	public void setRange(int range) {
		this.range = range;
	}

	public String getRegExp() {
		return removeEscapeChars(regExp);
	}

	public void setRegExp(String regExp) {
		this.regExp = escapeRegExp(regExp);
	}
	
	public String escapeRegExp(String regExp){
		if(regExp==null){
			return null;
		}
		String str=regExp.replace("-", "==");
		return str;
	}
	
	public String removeEscapeChars(String regExp){
		if(regExp==null){
			return null;
		}
		String str=regExp.replace("==", "-");
		return str;
	}
	

	@Override
	public String toString() {
		String val = "\n OAMPARAM: " + id
				+ ", " + range + ", " + regExp + ", " + values[0];
		return val;
	}
	
	public String getValue(){
		// Writes the escaped pattern, so dashes inside it cannot be mistaken for the two
		// separators; the third part is always false, whatever caseSensitive holds.
		String val = range + "-" + regExp + "-"+ false;
		return val;
	}
	
	public static OAMParameter parse(String key,String value){
		if (LOGGER.isLoggable(Level.FINER)){
			LOGGER.logp(Level.FINER, CLASS_NAME, "OAMParameter", " key:{0}  value {1}",new Object[]{key,value});
		}
		// Needs at least two dash-separated parts, since valuesArr[1] is read without a length
		// check, and the first part must be a decimal integer or parseInt throws
		// NumberFormatException.
		String[] valuesArr = value.split("-");
		int range = 200;
		if(valuesArr.length > 0  && valuesArr[0] != null ){
			range = Integer.parseInt(valuesArr[0]);
		}
		boolean caseSensitive=false;
		if(valuesArr.length >2  && valuesArr[2] != null ){
			caseSensitive = Boolean.parseBoolean(valuesArr[2]);
		}
		// The pattern part arrives already escaped, and escaping it again in the constructor
		// changes nothing because it no longer holds any '-'.
		OAMParameter param=new OAMParameter(key,range, valuesArr[1] + "", caseSensitive);
		return param;
	}
}
