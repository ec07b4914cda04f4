/*
 * Abstract cached builder whose blocks are DataBlock subtypes; it only forwards its constructor.
 */
package font.table;

import fontdata.WritableBuffer;

public abstract class LazyTableNode<T extends DataBlock> extends CachedBlockBuilder<T> {

	public LazyTableNode(TableRecord r, WritableBuffer ram) {
		super(r, ram);
	}
}
