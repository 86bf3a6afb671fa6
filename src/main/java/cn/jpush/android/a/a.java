/*
 * Receives push results for tag and alias operations and hands each one to a JPushMessageReceiver
 * on a single background thread. The one shared instance comes from a(), which builds a Handler on
 * its own HandlerThread. Each call to a(Context, JPushMessageReceiver, Intent) wraps its arguments
 * in an a_2 task and posts it to that Handler. So callbacks run one at a time, in the order they
 * were posted, off the caller's thread. Both classes read their log tags and texts from a string
 * table z that a static block fills when the class loads.
 */
package cn.jpush.android.a;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class a {

	/**
	 * String table used for the log tag and texts in the constructor, filled once by the static
	 * block below.
	 */
	private static final String[] z;
	/**
	 * Handler that every a_2 task is posted to, bound to the worker thread's looper or, on
	 * fallback, to the constructing thread's looper.
	 */
	private Handler b;
	/**
	 * The one shared instance, created lazily by a().
	 */
	private static a a;

	// Builds the string table by XOR-decoding each entry with a five-value key
	static {
		String[] table = new String[3];
		String encoded = "";
		int stage = -1;
		String[] result = table;
		int index = 0;
		next: while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos;
			int skip;
			// A string of zero or one characters starts with skip 0 and goes straight to the
			// decode loop. Longer strings start with skip 1, run the length check first, then come
			// back to decode.
			if (length <= 1) {
				pos = 0;
				skip = 0;
			} else {
				pos = 0;
				skip = 1;
			}
			while (true) {
				if (skip == 0) {
					int keyIndex = pos;
					char[] buffer = chars;
					while (true) {
						char ch = buffer[pos];
						int key;
						// The key depends only on the position modulo 5, so positions 0, 5, 10 and
						// so on all use the same key.
						switch (keyIndex % 5) {
							case 0:
								key = 63;
								break;
							case 1:
								key = 91;
								break;
							case 2:
								key = 64;
								break;
							case 3:
								key = 14;
								break;
							default:
								key = 45;
								break;
						}
						buffer[pos] = (char) (key ^ ch);
						pos = keyIndex + 1;
						if (length != 0) {
							break;
						}
						buffer = chars;
						keyIndex = pos;
						pos = length;
					}
					skip = 1;
					continue;
				}
				if (length <= pos) {
					String value = new String(chars).intern();
					// stage starts at -1, so the first decoded string takes the default branch and
					// fills slot 0. Stage 0 then fills slot 1, and stage 1 fills slot 2 and
					// publishes the table to z. That makes exactly three passes for the three
					// slots.
					switch (stage) {
						case 0:
							table[index] = value;
							index = 2;
							table = result;
							encoded = "";
							stage = 1;
							continue next;
						case 1:
							table[index] = value;
							z = result;
							break next;
						default:
							table[index] = value;
							encoded = "";
							index = 1;
							table = result;
							stage = 0;
							continue next;
					}
				}
				skip = 0;
			}
		}
	}

	/**
	 * Task that reads one result Intent and calls the matching JPushMessageReceiver callback with
	 * the Context it was given.
	 */
	final class a_2 implements Runnable {
		private Intent d_2;
		private JPushMessageReceiver c;
		private Context b;
		private static final String[] z;

		// Builds the string table by XOR-decoding each entry with a five-value key
		static {
			// Same decoding scheme as the outer class, with nine slots. The stages fill indexes 0
			// to 8 in order, and stage 7, the last one, publishes the table to z.
			String[] table = new String[9];
			int index = 0;
			String encoded = "";
			int stage = -1;
			next: while (true) {
				char[] chars = encoded.toCharArray();
				int length = chars.length;
				int pos = 0;
				int skip;
				if (length <= 1) {
					skip = 0;
				} else {
					skip = 1;
				}
				while (true) {
					if (skip == 0) {
						int keyIndex = pos;
						char[] buffer = chars;
						while (true) {
							char ch = buffer[pos];
							int key;
							switch (keyIndex % 5) {
								case 0:
									key = 103;
									break;
								case 1:
									key = 10;
									break;
								case 2:
									key = 90;
									break;
								case 3:
									key = 21;
									break;
								default:
									key = 33;
									break;
							}
							buffer[pos] = (char) (key ^ ch);
							pos = keyIndex + 1;
							if (length != 0) {
								break;
							}
							buffer = chars;
							keyIndex = pos;
							pos = length;
						}
						skip = 1;
						continue;
					}
					if (length <= pos) {
						String value = new String(chars).intern();
						switch (stage) {
							case 0:
								table[index] = value;
								index = 2;
								encoded = "";
								stage = 1;
								continue next;
							case 1:
								table[index] = value;
								index = 3;
								encoded = "";
								stage = 2;
								continue next;
							case 2:
								table[index] = value;
								index = 4;
								encoded = "";
								stage = 3;
								continue next;
							case 3:
								table[index] = value;
								index = 5;
								encoded = "";
								stage = 4;
								continue next;
							case 4:
								table[index] = value;
								index = 6;
								encoded = "";
								stage = 5;
								continue next;
							case 5:
								table[index] = value;
								index = 7;
								encoded = "";
								stage = 6;
								continue next;
							case 6:
								table[index] = value;
								index = 8;
								encoded = "";
								stage = 7;
								continue next;
							case 7:
								table[index] = value;
								z = table;
								break next;
							default:
								table[index] = value;
								index = 1;
								encoded = "";
								stage = 0;
								continue next;
						}
					}
					skip = 0;
				}
			}
		}

		public a_2(Context context, JPushMessageReceiver receiver, Intent intent) {
			this.b = context;
			this.c = receiver;
			this.d_2 = intent;
		}

		/**
		 * Checks run in this order: a null Intent, then the action, then a null parsed message,
		 * then the operator type. Each failed check only logs an error, so no callback fires.
		 */
		@Override
		public final void run() {
			if (this.d_2 == null) {
				cn.jpush.android.d.e.g(z[6], z[5]);
			} else {
				String action = this.d_2.getAction();
				if (z[4].equals(action)) {
					// The operator type comes from an int extra and defaults to -1 when absent,
					// which falls through to the final error log.
					int operator = this.d_2.getIntExtra(z[1], -1);
					JPushMessage message = cn.jpush.android.service.d.a().a(this.d_2);
					cn.jpush.android.d.e.c(z[6], z[7] + operator + z[3] + message);
					if (message == null)
						cn.jpush.android.d.e.g(z[6], z[2]);
					else if (operator == 1) {
						if (message.isTagCheckOperator())
							this.c.onCheckTagOperatorResult(this.b, message);
						else
							this.c.onTagOperatorResult(this.b, message);
					} else if (operator == 2)
						this.c.onAliasOperatorResult(this.b, message);
					else
						cn.jpush.android.d.e.g(z[6], z[8]);
				} else {
					cn.jpush.android.d.e.g(z[6], z[0]);
				}
			}
		}
	}

	/**
	 * Runs only once, from a(). If creating or starting the HandlerThread throws, it falls back to
	 * new Handler(), which uses the calling thread's Looper. That fallback needs the calling
	 * thread to have a Looper, such as the main thread.
	 */
	private a() {
		try {
			HandlerThread thread = new HandlerThread(z[2]);
			thread.start();
			this.b = new Handler(thread.getLooper());
		} catch (Throwable throwable) {
			cn.jpush.android.d.e.g(z[0], z[1] + throwable);
			this.b = new Handler();
		}
	}

	/**
	 * Lazy singleton: the null check is repeated inside the class lock so that two racing callers
	 * do not both construct an instance.
	 */
	public static a a() {
		if (a == null)
			synchronized (a.class) {
				if (a == null) {
					a = new a();
				}
			}
		return a;
	}

	/**
	 * Only queues the work and returns at once. The receiver callbacks run later on the Handler's
	 * thread.
	 */
	public final void a(Context context, JPushMessageReceiver receiver, Intent intent) {
		this.b.post(new a_2(context, receiver, intent));
	}
}
