/*
 * Wraps table data in a DataBlock that adds nothing to it. Its nested CachedBlockBuilder factory
 * produces such a block through create, passing along the factory's owner record.
 */
package font.name;

import data.ReadableData;
import data.WritableData;
import java.util.concurrent.atomic.AtomicReference;
import font.table.CachedBlockBuilder;
import font.table.DataBlock;
import font.table.TableBlock;
import font.table.TableRecord;

public final class CachedFontTable extends DataBlock {

	public static final class CachedFontTableFactory extends CachedBlockBuilder {

		public CachedFontTableFactory(TableRecord owner, WritableData inputStream) {
			super(owner, inputStream);
		}

		@Override
		public TableBlock create(ReadableData data) {
			return new CachedFontTable(owner, data);
		}
	}

	public CachedFontTable(TableRecord record, ReadableData data) {
		super(record, data);
		// The reference is created but never kept
		new AtomicReference<>();
	}
}
