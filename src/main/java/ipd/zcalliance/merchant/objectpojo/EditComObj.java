/*
 * Holds one editable item record as public fields. All of them are Strings except organic, so any
 * price or quantity maths must parse text first. toString joins the fields into one line in
 * declaration order.
 */
package ipd.zcalliance.merchant.objectpojo;

/**"y":"1","type":"1","time":"","need":"1","arrival":"","deadline":"","cid":"",*/
public class EditComObj {
	public String id ;
	public String y;
	public String type;
    public String need;
    public String arrival;
    public String deadline;
    public String creat;
    public String serial;
	public String tid;
	public String tname;
	public String sid;
	public String name;
	public String level;
	public String price;
	public String tprice;
	public String bind;
	public String punit;
	public String bnum;
	public String bale;
	public String bunit;
	public String depict;
	public String norm;
	public String origin;
	public String brand;
	/**
	 * This is the only int field, so a missing value reads as 0, while every String field here
	 * stays null.
	 */
	public int organic;
	public String storage;
	public String shelf;
	public String photo;
	public String pack;
	public String pile;
	/**
	 * Concatenates the fields in declaration order from id to pile; creat is the one field left
	 * out of the string.
	 */
	@Override
	public String toString() {
		return "EditCom{" +
				"id='" + id + '\'' +
				"y='" + y + '\'' +
				"type='" + type + '\'' +
				"need='" + need + '\'' +
				"arrival='" + arrival + '\'' +
				"deadline='" + deadline + '\'' +
				", serial='" + serial + '\'' +
				", tid='" + tid + '\'' +
				", tname='" + tname + '\'' +
				", sid='" + sid + '\'' +
				", name='" + name + '\'' +
				", level='" + level + '\'' +
				", price='" + price + '\'' +
				", tprice='" + tprice + '\'' +
				", bind='" + bind + '\'' +
				", punit='" + punit + '\'' +
				", bnum='" + bnum + '\'' +
				", bale='" + bale + '\'' +
				", bunit='" + bunit + '\'' +
				", depict='" + depict + '\'' +
				", norm='" + norm + '\'' +
				", origin='" + origin + '\'' +
				", brand='" + brand + '\'' +
				", organic='" + organic + '\'' +
				", storage='" + storage + '\'' +
				", shelf='" + shelf + '\'' +
				", photo='" + photo + '\'' +
				", pack='" + pack + '\'' +
				", pile='" + pile + '\'' +
				'}';
	}
}
