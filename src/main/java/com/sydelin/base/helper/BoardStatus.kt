/*
 * Cell states; CHECKED marks stones visited during a capture search.
 */
package com.sydelin.base.helper

enum class BoardStatus {BLACK, WHITE, EMPTY, CHECKED}
