package barcode;

import java.util.EnumMap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

/**
 * Encapsulates a standard method of rendering a barcode given its contents and
 * {@link BarcodeFormat}.
 */
public interface BarcodeWriter {

	/**
	 * Renders contents in the given format as a bit matrix; hints tune the encoding.
	 */
	BitMatrix encode(String contents, BarcodeFormat format, EnumMap hints);

}
