/*
 * Passes 0 to M, then hands two new objects to J, in that order.
 */
package app.config;

import j4.a0_2;
import j4.d_2;
import j4.e_2;

public final class DefaultConfig extends a0_2 {

	public DefaultConfig() {
		M(0);
		J(new d_2());
		J(new e_2());
	}

}
