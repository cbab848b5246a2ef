/*
 * Message holding one list of ToolBarBindingBase items. It is built either by parsing input (the
 * stream constructor and PARSER) or through the nested Builder. Parsing gathers item records into
 * a lazily created list and makes it unmodifiable in a finally block. Serialisation writes the
 * items and then the retained unknown data, caching the byte size. The Builder uses bitField0_ to
 * track whether its list is a private mutable copy: it shares the list on build and copies it
 * again before the next append.
 */
package lanvedor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemList extends ne0.i_2 implements ne0.r_2 {

    /**
     * Takes the unknown data from the builder. Items are assigned afterwards through setItems in
     * buildPartial.
     */
    public ItemList(ne0.i_2.b_2 builder) {
        super(builder);
        unknownFields = builder.e();
    }

    /**
     * Skips parsing; used only for DEFAULT_INSTANCE, whose items are set by the static initFields
     * call.
     */
    public ItemList(boolean noInit) {
        unknownFields = ne0.d_2.d;
    }

    public static final ItemList DEFAULT_INSTANCE = new ItemList(true);

    static {
        DEFAULT_INSTANCE.initFields();
    }

    public static ItemList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ne0.d_2 unknownFields;

    /**
     * initFields runs first, so a stream with no item records still leaves an empty list.
     */
    public ItemList(ne0.e_2 input, ne0.g_2 extensionRegistry) throws ne0.k_2 {
        initFields();
        ne0.d_2.b_2 unknownFieldsCodedOutput_2 = ne0.d_2.x();
        ne0.f_2 output = ne0.f_2.J(unknownFieldsCodedOutput_2, 1);
        int mutable_bitField0_ = 0;
        try {
            done:
            while (true) {
                // A tag of 0 ends the loop. Tags other than 10 go to k, and a false result also
                // ends parsing.
                int tag = input.K();
                switch (tag) {
                    case 0:
                        break done;
                    default: {
                        if (!k(input, output, extensionRegistry,
                                tag)) {
                            break done;
                        }
                        break;
                    }
                    // The first item creates a fresh ArrayList and sets bit 1 of
                    // mutable_bitField0_, so later items append to it.
                    case 10: {
                        if ((mutable_bitField0_ & 1) != 1) {
                            items = new ArrayList<ToolBarBindingBase>();
                            mutable_bitField0_ |= 1;
                        }
                        items.add(input.u(ToolBarBindingBase.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (ne0.k_2 e) {
            // Parse errors are rethrown after being tied to this partly built message.
            throw e.j(this);
        } catch (IOException e) {
            throw new ne0.k_2(
                    e.getMessage()).j(this);
        } finally {
            // The list is made unmodifiable even when parsing fails, so a partial message never
            // exposes a mutable list.
            if (((mutable_bitField0_ & 1) == 1)) {
                items = Collections.unmodifiableList(items);
            }
            try {
                output.I();
            } catch (IOException e) {
            } finally {
                unknownFields = unknownFieldsCodedOutput_2.f();
            }
            g();
        }
    }

    public static ne0.s_2<ItemList> PARSER = new ne0.b_2<ItemList>() {
        @Override
        public ItemList a(ne0.e_2 input, ne0.g_2 extensionRegistry)
                throws ne0.k_2 {
            return new ItemList(input, extensionRegistry);
        }
    };

    @Override
    public void a( ne0.f_2 output ) throws IOException {
        // Fills memoizedSerializedSize before writing. The items are then written under field
        // number 1, followed by the unknown data.
        getSerializedSize();
        for (int i = 0; i < items.size(); ++i) {
            output.d0(1, items.get(i));
        }
        output.i0(unknownFields);
    }


    @Override
    public ne0.s_2<ItemList> getParserForType() {
        return PARSER;
    }

    public int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        // -1 means not yet computed. After the first call, the stored sum is returned without
        // walking items again.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < items.size(); ++i) {
            size += ne0.f_2
                    .s(1, items.get(i));
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() { return Builder.newBuilder(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ItemList prototype) {
        return newBuilder().f(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
            ne0.i_2.b_2<
                    ItemList, Builder>
            implements ne0.r_2 {
        public Builder() {
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
        }

        public static Builder newBuilder() {
            return create();
        }

        public static Builder create() {
            return new Builder();
        }

        @Override
        public Builder clone() {
            // Copies by building a partial message and merging it into a new builder.
            return create().f(buildPartial());
        }

        @Override
        public ItemList build() {
            ItemList result = buildPartial();
            // isInitialized never rejects here, since no item check is made, so build matches
            // buildPartial.
            if (!result.isInitialized()) {
                throw ne0.a_2.a_3.c(result);
            }
            return result;
        }

        public ItemList buildPartial() {
            ItemList result = new ItemList(this);
            // The list is frozen and the bit cleared, so the built message and this builder share
            // one list until ensureItemsMutable copies it.
            if (((bitField0_ & 1) == 1)) {
                items = java.util.Collections.unmodifiableList(items);
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            setItems(result, items);
            return result;
        }

        @Override
        public Builder f(ItemList other) {
            // Merging the default instance changes nothing.
            if (other == ItemList.getDefaultInstance()) return this;
            if (!ItemList.getItems(other).isEmpty()) {
                // An empty builder adopts the other list without copying. The cleared bit forces a
                // copy before any later append.
                if (items.isEmpty()) {
                    items = ItemList.getItems(other);
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    // Otherwise the items are appended to a private copy, e.g. [a] merged with [b,
                    // c] gives [a, b, c].
                    ensureItemsMutable();
                    items.addAll(ItemList.getItems(other));
                }
            }
            g(e().h(ItemList.getUnknownFields(other)));
            return this;
        }

        @Override
        public Builder g1(
                ne0.e_2 input,
                ne0.g_2 extensionRegistry) throws java.io.IOException {
            ItemList parsedMessage = null;
            try {
                // On a parse exception, the message carried by the exception is still merged in
                // the finally block before rethrowing.
                parsedMessage = PARSER.a(input, extensionRegistry);
            } catch (ne0.k_2 e) {
                parsedMessage = (ItemList) e.a();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    f(parsedMessage);
                }
            }
            return this;
        }
        public int bitField0_;

        public java.util.List<ToolBarBindingBase> items =
                java.util.Collections.emptyList();
        /**
         * Copies only when bit 1 is clear, that is, when the list may be shared or unmodifiable.
         */
        public final void ensureItemsMutable() {
            if (!((bitField0_ & 1) == 1)) {
                items = new java.util.ArrayList<ToolBarBindingBase>(items);
                bitField0_ |= 0x00000001;
            }
        }
}
    /**
     * Raw static accessors that give Builder direct access to an instance's items field.
     */
    public static List getItems(ItemList instance ) { return instance.items; }
    public static List setItems(ItemList instance, List value ) { return instance.items = value; }


    public List<ToolBarBindingBase> items;
    public List<ToolBarBindingBase> getItemsList() { return items; }
    public int getItemsCount() { return items.size(); }



    /**
     * Empty list rather than null, so size and iteration work before any item is added.
     */
    public final void initFields() { items = Collections.emptyList(); }
    public byte memoizedIsInitialized = -1;
    public static ne0.d_2 getUnknownFields(ItemList instance ) { return instance.unknownFields; }
    @Override
    public final boolean isInitialized() {
        // -1 means not yet checked. The first call caches 1 and returns true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

}
