/*
 * Holds a user's rating of a dialogue: stars, text and tags, each with an id and name.
 */
package com.torvinor.bauhinia.entity

class IMUserComment {

    var dialogueId: Int = 0
    var content: String? = null
    var relateCh999Id: Int = 0
    var star: Int = 0
    var tags: List<TagsBean>? = null

    class TagsBean {

        var name: String? = null
        var id: Int = 0
    }
}
