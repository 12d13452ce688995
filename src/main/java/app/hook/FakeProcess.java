/*
 * Stands in for a child process that has already finished: one lazily created shared instance
 * whose output stream is empty, whose exit code is 0, and whose error and input streams are null.
 */
package app.hook;

import java.io.InputStream;
import java.io.OutputStream;

public class FakeProcess extends Process {

	private InputStream inputStream = new EmptyInputStream();

	private static FakeProcess instance;

	private FakeProcess() {
	}

	public static FakeProcess getInstance() {
		if (instance == null) {
			synchronized (FakeProcess.class) {
				if (instance == null) {
					instance = new FakeProcess();
				}
			}
		}
		return instance;
	}

	@Override
	public InputStream getErrorStream() {
		return null;
	}

	@Override
	public InputStream getInputStream() {
		return inputStream;
	}

	@Override
	public OutputStream getOutputStream() {
		return null;
	}

	/**
	 * Returns at once with 0, as if the process had already exited successfully; destroy likewise
	 * does nothing.
	 */
	@Override
	public int waitFor() {
		return 0;
	}

	@Override
	public int exitValue() {
		return 0;
	}

	@Override
	public void destroy() {
	}

	private static class EmptyInputStream extends InputStream {

		@Override
		public int read() {
			return -1;
		}
	}
}
