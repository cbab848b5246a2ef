/*
 * Unchecked exception that carries a checked Exception as its cause, so it can be thrown without a
 * throws clause.
 */
package util.exception;

/**
 * 用于封装异常的RuntimeException
 */
@SuppressWarnings("serial")
public class WrappedException extends RuntimeException {

	public WrappedException(Exception e) {
		super(e);
	}

}
