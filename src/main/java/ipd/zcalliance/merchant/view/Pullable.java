/*
 * Lets a view report whether a pull-down or pull-up may start.
 */
package ipd.zcalliance.merchant.view;

public interface Pullable {


	public boolean canPullDown();


	public boolean canPullUp();

}
