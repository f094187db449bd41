/*
 * Holds the fields of one goods entry as public values, all strings except an int organic and a
 * long creat_time, and prints most of them in toString.
 */
package ipd.zcalliance.merchant.entity;

public class AddGoodsEntry {

    public String goods_name;
    public String store_id;
    public String store_name;
    public String ctype;
    public String serial;
    public String price;
    public String punit;
    public String pack;
    public String bale;
    public String bnum;
    public String bunit;
    public String tid;
    public String tprice;
    public String depict;
    public String brand;
    public String deadline;
    public String shelf;
    public String creat_address;
    public String arrival;
    public String image1;
    public String image2;
    public String image3;
    public String img1_url;
    public String img2_url;
    public String img3_url;
    public String level;
    public int organic;
    public long creat_time;


    /**
     * Prints 23 of the 28 fields in its own order, starting with arrival; goods_name, img1_url,
     * img2_url, img3_url and level are left out, and organic and creat_time appear without quotes.
     */
    @Override
    public String toString() {
        return "AddGoodsEntry{" +
                "arrival='" + arrival + '\'' +
                "deadline='" + deadline + '\'' +
                "store_id='" + store_id + '\'' +
                ", store_name='" + store_name + '\'' +
                ", serial='" + serial + '\'' +
                ", tid='" + tid + '\'' +
                ", image1='" + image1 + '\'' +
                ", image2='" + image2 + '\'' +
                ", image3='" + image3 + '\'' +
                ", price='" + price + '\'' +
                ", tprice='" + tprice + '\'' +
                ", punit='" + punit + '\'' +
                ", bnum='" + bnum + '\'' +
                ", bale='" + bale + '\'' +
                ", bunit='" + bunit + '\'' +
                ", depict='" + depict + '\'' +
                ", creat_time=" + creat_time +
                ", creat_address='" + creat_address + '\'' +
                ", pack='" + pack + '\'' +
                ", brand='" + brand + '\'' +
                ", organic=" + organic +
                ", ctype='" + ctype + '\'' +
                ", shelf='" + shelf + '\'' +
                '}';
    }
}
