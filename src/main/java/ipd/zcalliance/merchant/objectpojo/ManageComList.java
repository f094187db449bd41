/*
 * Holds an error string and a list of Goods summaries. Each Goods keeps id, name, photo and price
 * as text, with punit as an int; toString prints all five.
 */
package ipd.zcalliance.merchant.objectpojo;

import java.util.List;

public class ManageComList {
    public String error;
    public List<Goods> goods;

    public class Goods {
        public String id;
        public String name;
        public String photo;
        public String price;
        public int  punit;

        @Override
        public String toString() {
            return "Goods{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", photo='" + photo + '\'' +
                    ", price='" + price + '\'' +
                    ", punit=" + punit +
                    '}';
        }
    }

}
