package com.lordedex.calendar.model

import java.util.Date

/**
 * One entry of a day's info list; the simple class names are also the analytics event names.
 */
sealed class InfoType {
    /**
     * Renaming a subclass also renames its analytics event.
     */
    data class ZMAN(val time: Long) : InfoType()
    data class DAF(val text: String, val url: String) : InfoType()
    data class PARASHA(val text: String, val url: String) : InfoType()
    data class CHAG(val text: String, val url: String) : InfoType()
    data class CREATE_EVENT(val date: Date) : InfoType()
    data class ALL_EVENTS(val date: Date) : InfoType()
}
