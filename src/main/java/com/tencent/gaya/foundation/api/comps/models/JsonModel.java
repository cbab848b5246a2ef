/*
 * Abstract model type that adds nothing to JsonModelBase; subclasses inherit all of its behavior.
 */
package com.tencent.gaya.foundation.api.comps.models;

import com.tencent.gaya.foundation.internal.JsonModelBase;

public abstract class JsonModel extends JsonModelBase {
}
