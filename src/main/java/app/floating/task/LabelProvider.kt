/*
 * Lets an Activity supply the label that buildData puts before its title.
 */
package app.floating.task

interface LabelProvider { fun getLabel(): String? }
