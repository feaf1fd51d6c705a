/*
 * Reports batch progress as a map holding the keys "processed" and "total", so it serializes as a
 * plain JSON object. A total of -1 is the default before a total is known.
 */
package com.velmevan.smartunit.command;

import java.util.HashMap;

public interface IBatchCommand {
	
	public static class Progress extends HashMap<String, Long> {
		private static final long serialVersionUID = 1L;
		public Progress() {
			this(-1);
		}
		public Progress(long total) {
			setProcessed(0);
			setTotal(total);
		}
		public long getProcessed() {
			return get("processed");
		}
		public long getTotal() {
			return get("total");
		}
		public void setProcessed(long processed) {
			put("processed", processed);
		}
		public void setTotal(long total) {
			put("total", total);
		}
		public long percent() {
			// Integer division rounds down, so processed 3 of total 8 gives 300/8 = 37, and a
			// total of zero or less gives 0.
			return get("total") <= 0 ? 0 : get("processed") * 100/get("total");
		}
	}
	
	public default boolean isCompleted() {
		// Only exactly 100 percent counts, so 99.9 percent still reads as not completed.
		return getProgress().percent() == 100;
	}
	
	public Progress getProgress();

}
