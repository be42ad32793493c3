/*
 * Abstract coroutine ViewModel that adds no members of its own.
 */
package beldatia.co.kr.commonlib.base.viewmodel

abstract class PageViewModel : CouroutineViewModel(){
}
