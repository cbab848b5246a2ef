// Stand-in for AndroidAutoSize's marker (see ../AutoSizeConfig.java): a screen that implements it is
// not adapted.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
