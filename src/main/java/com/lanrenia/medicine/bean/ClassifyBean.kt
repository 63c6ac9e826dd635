/*
 * A mutable, Serializable list entry; selected starts false, other fields start empty.
 */
package com.lanrenia.medicine.bean

import java.io.Serializable

data class ClassifyBean(var className:String = "",
                        var id:String = "",
                        var selected:Boolean = false
): Serializable
