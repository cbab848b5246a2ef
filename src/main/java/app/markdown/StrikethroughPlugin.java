/*
 * Adds strikethrough support to a Markwon renderer through three hooks that must all be installed.
 * The parser gains the commonmark strikethrough extension, so Strikethrough nodes appear in the
 * tree. The spans factory maps that node class to a StrikethroughSpan. The visitor renders each
 * node's children and then applies the mapped span over the text they produced. Without the parser
 * hook no Strikethrough node is created, and the other two hooks never run.
 */
package app.markdown;

import android.text.style.StrikethroughSpan;

import java.util.Collections;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import org.commonmark.ext.gfm.strikethrough.Strikethrough;
import org.commonmark.ext.gfm.strikethrough.StrikethroughExtension;
import org.commonmark.parser.Parser;

/**
 * Renders {@code Strikethrough} nodes with a {@link StrikethroughSpan}.
 */
public class StrikethroughPlugin extends AbstractMarkwonPlugin {

    /**
     * @return the plugin instance
     */
    public static StrikethroughPlugin create() {
        return new StrikethroughPlugin();
    }

    @Override
    public void configureParser(Parser.Builder options) {
        options.extensions(Collections.singleton(StrikethroughExtension.create()));
    }

    @Override
    public void configureSpansFactory(MarkwonSpansFactory.Builder builder) {
        builder.setFactory(Strikethrough.class, new SpanFactory() {
            @Override
            public Object getSpans(MarkwonConfiguration context, RenderProps html) {
                // A new span is made for each node, because one span object set twice on the same
                // text keeps only its last range.
                return new StrikethroughSpan();
            }
        });
    }

    @Override
    public void configureVisitor(MarkwonVisitor.Builder htmlRendererBuilder) {
        htmlRendererBuilder.on(Strikethrough.class, new MarkwonVisitor.NodeVisitor<Strikethrough>() {

            @Override
            public void visit(MarkwonVisitor visitor, Strikethrough node) {
                // The length is read before visitChildren runs, so setSpansForNode gets the position
                // from before this node's children were visited.
                int length = visitor.length();
                visitor.visitChildren(node);
                // Example: with 10 characters built before "~~ab~~", the children append "ab", so
                // the span covers offsets 10 to 12.
                visitor.setSpansForNode(node, length);
            }
        });
    }
}
