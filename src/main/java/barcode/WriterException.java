package barcode;

import java.io.UnsupportedEncodingException;

/**
 * Exception which may occur when encoding a barcode.
 */
@SuppressWarnings("serial")
public final class WriterException extends Exception {

	public WriterException() {
	}

	/**
	 * Wraps a charset failure, keeping it as the cause for callers to inspect.
	 */
	public WriterException(UnsupportedEncodingException stdE) {
		super(stdE);
	}

	public WriterException(String message) {
		super(message);
	}

}
