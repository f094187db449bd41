/*
 * Plain holder filled only through its constructor; the getters give the fields back unchanged.
 * All five fields are Strings, so swapping two constructor arguments still compiles; callers must
 * pass name, price, unit, num and img in that order.
 */
package ipd.zcalliance.merchant.objectpojo;

import java.io.Serializable;

/**
 * One product of an order, Serializable so the product list can travel in an Intent.
 */
public class MyorderprodModle implements Serializable {
    private String name;
    private String price;
    private String unit;
    private String num;
    private String img;

    public MyorderprodModle(String name, String price, String unit, String num, String img) {
        this.name = name;
        this.price = price;
        this.unit = unit;
        this.num = num;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public String getNum() {
        return num;
    }

    public String getImg() {
        return img;
    }
}
