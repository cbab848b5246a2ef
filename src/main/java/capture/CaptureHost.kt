package capture

/** A page that collects scanned products into a capture list (the scan page's list mode). */
interface CaptureHost
