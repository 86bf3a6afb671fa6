/*
 * Appends one log line to a file: a timestamp, a level name and the message, tab separated and
 * ended with CRLF. Each run opens the file in append mode as UTF-8, writes through an 8 KB buffer
 * and closes it, all while holding the Logger class lock so lines from concurrent tasks never
 * interleave.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

final class LogWriteTask implements Runnable {
	final File file;
	final int level;
	final String message;
	
	LogWriteTask(final File file, final int level, final String msg) {
		this.file = file;
		this.level = level;
		this.message = msg;
	}

	@Override
	public void run() {
		BufferedWriter writer = null;
		// Serialises with every other block that locks Logger.class; a fresh writer per run means
		// nothing stays open between tasks.
		synchronized (Logger.class) {
			try {
				writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8"), 8 * 1024);
				final StringBuffer buffer = new StringBuffer();
				// Pattern gives month-day, then time with milliseconds after a comma.
				final SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss,SSS");
				buffer.append(sdf.format(new Date())).append("\t ");
				// Levels 0–4 map to debug, info, warn, error and crash; any other number is
				// written as "unknown".
				switch (level) {
				case 0:
					buffer.append("debug");
					break;
				case 1:
					buffer.append("info");
					break;
				case 2:
					buffer.append("warn");
					break;
				case 3:
					buffer.append("error");
					break;
                case 4:
                    buffer.append("crash");
                    break;
				default:
					buffer.append("unknown");
					break;
				}
				buffer.append("\t").append(message).append("\r\n");

				writer.write(buffer.toString());

			} catch (Exception e) {
				// Failures are only printed; the line is dropped and the caller is not told.
				e.printStackTrace();
			} finally {
				if (writer != null) {
					try {
						// Closing flushes the buffer, so the line reaches the file here.
						writer.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}


}
