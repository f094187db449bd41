/*
 * Pairs a telephone number with a password as two public strings, and toString prints both.
 */
package ipd.zcalliance.merchant.entity;

public class Telphone {
	public String	tel;			//	可用电话
	public String	pwd;			//	密码


	@Override
	public String toString() {
		return "Telphone{" +
				"tel='" + tel + '\'' +
				", pwd='" + pwd + '\'' +
				'}';
	}
}
