/*
 * Holds the error and code strings, named after the keys in the JSON sample below.
 */
package ipd.zcalliance.merchant.objectpojo;

public class ComDescribedObj {
	/**
	 * 
	{
		"error":"0",
		"code":"400634"
	}
	 * 
	 */
	public String error;
	public String code;
	@Override
	public String toString() {
		return "ComDescribedObj{code='" + code + "', error='" + error + "'}";
	}
	
}
