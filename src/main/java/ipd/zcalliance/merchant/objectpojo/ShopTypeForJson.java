/*
 * Models one category node: id, name, img, pid, type and a list of sub entries. Each sub entry
 * carries the same five scalars but no list of its own, so the tree is at most two levels deep, as
 * in the sample below.
 */
package ipd.zcalliance.merchant.objectpojo;

import java.util.List;

public class ShopTypeForJson {
    /**
     *
     * {
     * "id": "1",
     * "name": "种植商",
     * "img" : "",
     * "sub": [{
     * "id": "12": "name": "水产", "img": ""
     * }]
     * }
     */

    public String id;
    public String name;
    public String img;

    public String pid;
    public String type;

    public List<sub> sub;


    /**
     * Prints id, name, img and the sub list; pid and type are not included.
     */
    @Override
    public String toString() {
        return "ShopTypeForJson{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", img='" + img + '\'' +
                ", sub=" + sub +
                '}';
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing ShopTypeForJson; its
     * toString prints id, name and img only.
     */
    public class sub {
        public String id;
        public String name;
        public String img;
        public String pid;
        public String type;

        @Override
        public String toString() {
            return "sub{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", img='" + img + '\'' +
                    '}';
        }
    }
}
