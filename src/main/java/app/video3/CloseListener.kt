package app.video3

/**
 * Marks a screen that shows markdown with videos: it owns a MarkdownVideoHelper that handles
 * fullscreen and back presses (MarkdownRenderer checks for it in debug builds).
 */
interface CloseListener
