// Stand-in for November Five's bindable collections (not served by any registry): the member the app calls.
package co.novemberfive.android.collections.bindable.view

interface IBindableView<T> {
    fun bind(model: T)
}
