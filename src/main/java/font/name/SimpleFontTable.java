/*
 * Wraps table data in a DataBlock with no added behaviour. Its nested CachedBlockBuilder factory
 * creates one block per call to create, bound to the factory's owner record.
 */
package font.name;

import data.ReadableData;
import data.WritableData;
import font.table.CachedBlockBuilder;
import font.table.DataBlock;
import font.table.TableBlock;
import font.table.TableRecord;

public final class SimpleFontTable extends DataBlock {

	public static final class SimpleFontTableFactory extends CachedBlockBuilder {

		public SimpleFontTableFactory(TableRecord owner, WritableData inputStream) {
			super(owner, inputStream);
		}

		@Override
		public TableBlock create(ReadableData data) {
			return new SimpleFontTable(owner, data);
		}
	}

	public SimpleFontTable(TableRecord record, ReadableData data) {
		super(record, data);
	}
}
