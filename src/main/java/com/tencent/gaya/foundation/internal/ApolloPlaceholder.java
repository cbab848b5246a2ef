/*
 * Declares an empty final class with no fields or methods.
 */
package com.tencent.gaya.foundation.internal;

public final class ApolloPlaceholder {
}
