/*
 * Reads a font's name table lazily from its bound data. Iterating the table walks the record array
 * and builds a NameRecord for each entry by copying that entry's bytes out of the string storage.
 * Each NameRecord pairs a RecordKey of platform, encoding, language and name ids with raw bytes.
 * decode picks a charset from the platform and encoding ids to turn those bytes into text.
 * RecordKey orders, hashes and prints those ids, printing through the NameIdUtil lookups, and
 * NameTableFactory creates the table from data.
 */
package font.name;

import analytics.TextEncodings;
import analytics.WindowsEncodings;
import data.ByteArray;
import data.ReadableData;
import data.WritableData;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import font.table.SubtableBlock;
import font.table.TableBlock;
import font.table.TableRecord;
import tasks.IntEnums;

public final class NameTable extends SubtableBlock implements Iterable<NameTable.NameRecord> {

	// Identifies a name record by platform, encoding, language and name ids
	public static final class RecordKey implements Comparable {
		public int platformId, encodingId, languageId, nameId;

		public RecordKey(int pid, int eid, int lid, int nid) {
			platformId = pid;
			encodingId = eid;
			languageId = lid;
			nameId = nid;
		}

		/**
		 * Orders keys by platform, then encoding, then language, then name id. For the unsigned
		 * 16-bit ids the iterator reads, each subtraction fits in an int. An argument that is not
		 * a RecordKey fails at the cast.
		 */
		@Override
		public int compareTo(Object o) {
			RecordKey other = (RecordKey)o;

			// Compare by platform
			int cmp = platformId - other.platformId;
			if (cmp != 0) {
				return cmp;
			}

			// Compare by encoding
			cmp = encodingId - other.encodingId;
			if (cmp != 0) {
				return cmp;
			}

			// Compare by language
			cmp = languageId - other.languageId;
			if (cmp != 0) {
				return cmp;
			}

			// Compare last by name
			return (nameId - other.nameId);
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof RecordKey)) {
				return false;
			}

			RecordKey other = (RecordKey)o;
			return ((encodingId == other.encodingId) &&
					(languageId == other.languageId) &&
					(platformId == other.platformId) &&
					(nameId == other.nameId));
		}

		/**
		 * Packs the low bits of each id into separate bit ranges. For P=3, E=1, L=0x409, N=4 the
		 * result is 0x4000000 | 0x40000 | 0x3000 | 0x9 = 0x4043009. Keys that differ only in
		 * dropped high bits collide, but equal keys always hash alike.
		 */
		@Override
		public int hashCode() {
			return ((encodingId & 0x3F) << 26) |
					((nameId & 0x3F) << 16) |
					((platformId & 0xF) << 12) |
					(languageId & 0xFF);
		}

		@Override
		public String toString() {
			// Look up the platform entry, falling back to the first one
			int platform = 1;
			for (int i : IntEnums.values(6)) {
				if (platformId == TextEncodings.codeToOrdinal(i)) {
					platform = i;
					break;
				}
			}

			// Look up the name id entry, falling back to the first one
			int name = 1;
			for (int i : NameIdUtil.values()) {
				// Raw record ids are matched through toId, so a stored name id of 4 finds constant
				// 6 and prints FullFontName.
				if (nameId == NameIdUtil.toId(i)) {
					name = i;
					break;
				}
			}

			StringBuilder builder = new StringBuilder();
			builder.append("P=").append(TextEncodings.encodingName(platform))
					.append(", E=0x").append(Integer.toHexString(encodingId))
					.append(", L=0x").append(Integer.toHexString(languageId))
					.append(", N=").append(NameIdUtil.describe(name));
			return builder.toString();
		}
	}

	// A name record: its key and its encoded bytes
	public static class NameRecord {
		public RecordKey key;
		public byte[] data;

		public NameRecord() {
		}

		public NameRecord(int pid, int eid, int lid, int nid, byte[] value) {
			key = new RecordKey(pid, eid, lid, nid);
			data = value;
		}

		/**
		 * Maps the platform id, and for some platforms the encoding id, to a charset name and
		 * decodes all the bytes with it. When no case below sets a name, or the runtime lacks the
		 * charset, the result is the platform id in hex rather than the text; for example, id 3
		 * gives 3.
		 */
		public String decode() {
			ByteBuffer src = ByteBuffer.wrap(data);
			String charsetName = null;
			int platformId = key.platformId;
			int encodingId = key.encodingId;

			// Look up the platform entry, falling back to the first one
			int platformCode = 1;
			for (int i : IntEnums.values(6)) {
				if (platformId == TextEncodings.codeToOrdinal(i)) {
					platformCode = i;
					break;
				}
			}

			int encodingCode = 1;
			switch (IntEnums.ordinal(platformCode)) {

				case 1: // Unicode platform
					charsetName = "UTF-16BE";
					break;

				case 2: // Macintosh platform
					for (int i : androidx.fragment.app.a_2._values()) {
						if (encodingId == androidx.fragment.app.a_2.a(i)) {
							encodingCode = i;
							break;
						}
					}

					switch (IntEnums.ordinal(encodingCode)) {
						case 1: // Roman
							charsetName = "MacRoman";
							break;

						case 2: // Japanese
							charsetName = "Shift_JIS";
							break;

						case 3: // Chinese (Traditional)
							charsetName = "Big5";
							break;

						case 4: // Korean
							charsetName = "EUC-KR";
							break;

						case 5: // Arabic
							charsetName = "MacArabic";
							break;

						case 6: // Hebrew
							charsetName = "MacHebrew";
							break;

						case 7: // Greek
							charsetName = "MacGreek";
							break;

						case 8: // Cyrillic
							charsetName = "MacCyrillic";
							break;

						case 9: // Symbol
							charsetName = "MacSymbol";
							break;

						case 22: // Thai
							charsetName = "MacThai";
							break;

						case 24:
							charsetName = "MacCyrillic";
							break;

						case 26:
							charsetName = "EUC-CN";
							break;

						case 28:
						case 30:
							charsetName = "MacCyrillic";
							break;
					}
					break;

				case 4: // Windows platform
					for (int i : WindowsEncodings.values()) {
						if (encodingId == WindowsEncodings.code(i)) {
							encodingCode = i;
							break;
						}
					}

					switch (IntEnums.ordinal(encodingCode)) {
						case 1:
						case 2:
							charsetName = "UTF-16BE";
							break;

						case 3:
							charsetName = "windows-932";
							break;

						case 4:
							charsetName = "windows-936";
							break;

						case 5:
							charsetName = "windows-950";
							break;

						case 6:
							charsetName = "windows-949";
							break;

						case 7:
							charsetName = "ms1361";
							break;

						case 8:
							charsetName = "UCS-4";
							break;
					}
					break;
			}

			// Charset.forName is tried only for a non-null name, and an unsupported name leaves
			// charset null instead of propagating the exception.
			Charset charset = null;
			if (charsetName != null) {
				try {
					charset = Charset.forName(charsetName);
				} catch (UnsupportedCharsetException e) {

				}
			}
			// Charset.decode replaces malformed or unmappable bytes rather than throwing.
			return ((charset == null) ? Integer.toHexString(platformId) : charset.decode(src)).toString();
		}

		/**
		 * Compares the keys first and then every byte, so records read from different tables are
		 * equal whenever their ids and bytes match.
		 */
		@Override
		public boolean equals(Object o) {
			if (!(o instanceof NameRecord)) {
				return false;
			}

			NameRecord other = (NameRecord)o;
			if (!key.equals(other.key)) {
				return false;
			}

			if (data.length != other.data.length) {
				return false;
			}

			for (int i = 0; i < data.length; ++i) {
				if (data[i] != other.data[i]) {
					return false;
				}
			}
			return true;
		}

		@Override
		public int hashCode() {
			int hash;

			hash = key.hashCode();

			for (int i = 0; i < data.length; i += 4) {
				for (int j = 0; j < 4; ++j) {
					if ((i + j) >= data.length) {
						break;
					}

					hash |= (data[j] << (8 * j));
				}
			}
			return hash;
		}

		/**
		 * Decodes the bytes on each call, so a record whose charset is unavailable prints the hex
		 * platform id in place of its text.
		 */
		@Override
		public String toString() {
			return "[" + key + ", \"" + decode() + "\"]";
		}
	}

	// Builder that creates name tables from their data
	public static final class NameTableFactory extends SubtableBuilder {

		public NameTableFactory(TableRecord owner, WritableData inputStream) {
			super(owner, inputStream);
		}

		@Override
		public int attach(WritableData inputStream) {
			throw null;
		}

		@Override
		public int getTableLength() {
			return 0;
		}

		@Override
		public boolean canBuild() {
			return false;
		}

		/**
		 * Each call wraps the given data in a new NameTable bound to the factory's owner record.
		 */
		@Override
		public TableBlock create(ReadableData data) {
			return new NameTable(owner, data);
		}
	}

	// Iterates over the name records of this table
	public final class NameRecordIterator implements Iterator {

		/**
		 * Position of the next record to read, starting at zero for every new iterator.
		 */
		public int index = 0;

		/**
		 * The count is read again from the data on every call rather than cached.
		 */
		public boolean hasNext() {
			// The record count is stored at byte 2 of the table
			return (index < source.readUShort(2));
		}

		public Object next() {
			if (!hasNext()) {
				throw new NoSuchElementException();
			}

			// Records are 12 bytes each and follow the 6-byte table header
			int baseIndex = 6 + (index++ * 12);

			// The six fields sit at offsets 0 to 10 within the record: platform, encoding,
			// language, name, length, then the string offset. For example, the record at index 2
			// starts at byte 30.
			int pid = source.readUShort(baseIndex);
			int eid = source.readUShort(baseIndex + 2);
			int lid = source.readUShort(baseIndex + 4);
			int nid = source.readUShort(baseIndex + 6);
			int length = source.readUShort(baseIndex + 8);
			byte[] name = new byte[length];
			int offset = source.readUShort(baseIndex + 10);

			// The offset of the string storage is stored at byte 4 of the table
			int startOffset = source.readUShort(4) + offset;
			ByteArray array = source.array;
			int start = source.boundOffset + startOffset;
			// The copy is capped at the bytes left in the bound region, and the call below caps it
			// again at the end of the backing array.
			int count = Math.min(length, source.boundLength - startOffset);
			int read = -1;
			if (start >= 0 && start < array.length) {
				read = array.get(start, Math.min(count, array.length - start), name);
			}
			// Because index was advanced before this check, the next call to next moves past a
			// record that failed here.
			if (read < 0) {
				throw new IndexOutOfBoundsException("Index attempted to be read from is out of bounds: " + Integer.toHexString(startOffset));
			}

			return new NameRecord(pid, eid, lid, nid, name);
		}

		public void remove() {
			throw new UnsupportedOperationException("Cannot remove a CMap table from an existing font.");
		}
	}

	public NameTable(TableRecord record, ReadableData data) {
		super(record, data);
	}

	/**
	 * Each call returns a fresh iterator at the first record, so every for-each loop walks the
	 * whole table.
	 */
	public Iterator<NameRecord> iterator() {
		return new NameRecordIterator();
	}
}
