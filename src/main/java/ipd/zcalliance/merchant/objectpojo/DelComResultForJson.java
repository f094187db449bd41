/*
 * Holds the error and success strings shown in the JSON sample.
 */
package ipd.zcalliance.merchant.objectpojo;

public class DelComResultForJson {
	/**
	 * 
	{
	    "error": "0",
	    "success": "1"
	 }
	 * 
	 */
	public String error ;
	public String success ;
}
