/*
 * Holds a result with an error string and one nested user record of six String fields, and prints
 * both through toString.
 */
package ipd.zcalliance.merchant.objectpojo;

import java.io.Serializable;

public class AddShopObjForJson  implements Serializable {

	public String error;
	public user user;



	@Override
	public String toString() {
		return "AddShopObjForJson{" +
				"error='" + error + '\'' +
				", user=" + user +
				'}';
	}

	/**
	 * A non-static inner class, so each user instance keeps a hidden reference to its enclosing
	 * AddShopObjForJson, and serializing a user also serializes that outer object.
	 */
	public class user implements Serializable
	{
		public String  id ;
		public String  type;
		public String  name;
		public String  head;
		public String  check;
		public String  certificate;


		@Override
		public String toString() {
			return "user{" +
					"id='" + id + '\'' +
					"type='" + type + '\'' +
					", name='" + name + '\'' +
					", head='" + head + '\'' +
					", check='" + check + '\'' +
					", certificate='" + certificate + '\'' +
					'}';
		}
	}

}
