/*
 * Pairs a Body payload with a name; both fields can be reassigned after construction.
 */
package com.soldalin.home.bean

data class Action(
    var body: Body,
    var name: String
)
