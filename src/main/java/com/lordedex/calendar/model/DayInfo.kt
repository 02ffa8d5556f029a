/*
 * Pairs a date string with the list of info types for it.
 */
package com.lordedex.calendar.model

data class DayInfo(
    val date: String,
    val infoTypes: List<InfoType>
)
