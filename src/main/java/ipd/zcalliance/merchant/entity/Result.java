/*
 * Wraps one string, scode, and toString prints it as Result{scode='…'}.
 */
package ipd.zcalliance.merchant.entity;

public class Result {
	public String	scode;


	@Override
	public String toString() {
		return "Result{" +
				"scode='" + scode + '\'' +
				'}';
	}
}
