// Stand-in for Compose for Android's ComposeView (not served): an Android view whose content is
// composed by the served Compose for desktop in an ImageComposeScene of the view's size, its
// coroutines run on the main looper. The host (a device's display and touch screen; here the
// terminal driver) renders its frames and hands it touches and, while a text field has the focus,
// the soft keyboard's input through the view's InputConnection.
package androidx.compose.ui.platform

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.scene.ComposeScenePointer
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import org.jetbrains.skia.Image

class ComposeView(context: Context) : View(context) {
    private val mainThread = object : CoroutineDispatcher() {
        private val handler = Handler(Looper.getMainLooper())

        override fun dispatch(context: CoroutineContext, block: Runnable) {
            handler.post(block)
        }
    }
    private var content: (@Composable () -> Unit)? = null
    private var scene: ImageComposeScene? = null
    private var editingText = false

    init {
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun setContent(content: @Composable () -> Unit) {
        this.content = content
        scene?.setContent(content)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val content = content ?: return
        scene?.close()
        scene = if (w > 0 && h > 0) {
            val metrics = resources.displayMetrics
            ImageComposeScene(w, h, Density(metrics.density, resources.configuration.fontScale), mainThread, content)
        } else {
            null
        }
    }

    /**
     * One frame at the given time, null while the view has no size. A text field that takes the
     * focus brings up the soft keyboard for this view; one that loses it hides the keyboard.
     */
    fun render(nanoTime: Long): Image? {
        val image = scene?.render(nanoTime) ?: return null
        val editing = focusedTextField() != null
        if (editing != editingText) {
            editingText = editing
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (editing) {
                requestFocus()
                imm.showSoftInput(this, 0)
            } else if (hasFocus()) {
                imm.hideSoftInputFromWindow(windowToken, 0)
            }
        }
        return image
    }

    @OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val scene = scene ?: return false
        val action = event.actionMasked
        val type = when (action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> PointerEventType.Press
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_CANCEL -> PointerEventType.Release
            else -> PointerEventType.Move
        }
        val pointers = (0 until event.pointerCount).map { i ->
            val lifted = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ||
                (action == MotionEvent.ACTION_POINTER_UP && i == event.actionIndex)
            ComposeScenePointer(
                id = PointerId(event.getPointerId(i).toLong()),
                position = Offset(event.getX(i), event.getY(i)),
                pressed = !lifted,
                type = PointerType.Touch,
            )
        }
        scene.sendPointerEvent(eventType = type, pointers = pointers, timeMillis = event.eventTime)
        return true
    }

    override fun onCheckIsTextEditor(): Boolean = focusedTextField() != null

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        if (focusedTextField() == null) return null
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT
        return object : BaseInputConnection(this, false) {
            override fun commitText(text: CharSequence, newCursorPosition: Int): Boolean =
                perform(SemanticsActions.InsertTextAtCursor) { it(AnnotatedString(text.toString())) }

            override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
                val node = focusedTextField() ?: return false
                val text = node.config.getOrNull(SemanticsProperties.EditableText)?.text ?: return false
                val cursor = node.config.getOrNull(SemanticsProperties.TextSelectionRange)?.min ?: text.length
                val kept = text.removeRange(maxOf(0, cursor - beforeLength), minOf(text.length, cursor + afterLength))
                return perform(SemanticsActions.SetText) { it(AnnotatedString(kept)) }
            }

            override fun performEditorAction(editorAction: Int): Boolean = perform(SemanticsActions.OnImeAction) { it() }

            override fun sendKeyEvent(event: KeyEvent): Boolean = when {
                event.action != KeyEvent.ACTION_DOWN -> true
                event.keyCode == KeyEvent.KEYCODE_ENTER -> performEditorAction(EditorInfo.IME_ACTION_DONE)
                event.keyCode == KeyEvent.KEYCODE_DEL -> deleteSurroundingText(1, 0)
                else -> false
            }
        }
    }

    private fun <T : Function<Boolean>> perform(
        key: androidx.compose.ui.semantics.SemanticsPropertyKey<AccessibilityAction<T>>,
        call: (T) -> Boolean,
    ): Boolean {
        val action = focusedTextField()?.config?.getOrNull(key)?.action ?: return false
        return call(action)
    }

    private fun focusedTextField(): SemanticsNode? =
        scene?.semanticsOwners?.firstNotNullOfOrNull { findFocusedTextField(it.unmergedRootSemanticsNode) }

    private fun findFocusedTextField(node: SemanticsNode): SemanticsNode? {
        if (node.config.getOrNull(SemanticsProperties.Focused) == true && SemanticsActions.InsertTextAtCursor in node.config) return node
        return node.children.firstNotNullOfOrNull { findFocusedTextField(it) }
    }
}
