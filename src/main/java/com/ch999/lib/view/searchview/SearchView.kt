/*
 * Builds a search bar from an inflated layout: a left icon, an optional drop-down selector bar, a
 * text input, a clear icon and a search button. It also has a separately inflated suggestion
 * overlay that appears under a parent the caller chooses. Styled attributes are read once in the
 * constructor and pushed through the same property setters callers use later, so each setter is
 * where a visual change reaches the child views. Text edits post a debounced message on a
 * main-looper handler that ends in search(), which reports the query and the selected drop-down
 * item through inputChange. The keyboard search action and the button call search(true) directly.
 * The caller answers with showDropDown to fill the suggestion list, and a click on a suggestion
 * can refill the input without starting another automatic search.
 */
package com.ch999.lib.view.searchview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.view.searchview.bean.DropDownItemBean
import databinding.DropDownBinding
import databinding.SearchViewBinding
import res.R
import ui.resources.readDimensionPixel
import ui.resources.setBackgroundTint
import ui.resources.setImageTint
import kotlin.math.roundToInt

@SuppressLint("CustomViewStyleable")
class SearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Inflated with attachToParent false and added in init as the only child of this FrameLayout.
     * Every property below reads or writes its child views, so it is declared first and exists
     * before any setter runs.
     */
    val binding: SearchViewBinding = SearchViewBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * 下拉联想控件
     */
    val associatedBinding: DropDownBinding by lazy {
        // Inflated lazily on first access, which already happens during init when
        // associatedViewMaxHeight is assigned. It stays detached until showDropDown adds it to a
        // caller-supplied parent. A tap that reaches the root view rather than a row hides the
        // overlay.
        DropDownBinding.inflate(LayoutInflater.from(context)).apply {
            root.setOnClickListener { root.visibility = View.GONE }
        }
    }

    /**
     * Created when showDropDown first attaches the list. It reads the associated* style fields at
     * bind time, so changes to them show after the next setData.
     */
    private val adapter: DropDownAdapter by lazy { DropDownAdapter() }

    /**
     * 默认的输入框提示文字
     */
    private var inputHintText: String? = context.getString(R.string.search_view_default_hint)

    /**
     * 默认：true 输入改变后会自动触发查询，设置为false时按键盘搜索按钮时才能触发
     */
    var autoSearch: Boolean = true
        set(autoSearch) {
            field = autoSearch
            // Cancelling any queued search here means that switching autoSearch off also drops a
            // debounce already waiting from earlier typing.
            searchHandler.removeMessages(searchMessageWhat)
        }
    /**
     * Delay in milliseconds between the last text change and the automatic search. With the
     * default 300, two characters typed 200 ms apart produce a single search 300 ms after the
     * second one.
     */
    var autoSearchDebounce: Int = 300
    var isImeActionSearch: Boolean = true
        set(imeActionSearch) {
            field = imeActionSearch
            // The editor action listener in init reacts only to IME_ACTION_SEARCH, so with this
            // off the keyboard key no longer triggers search(true).
            binding.input.imeOptions =
                if (imeActionSearch) EditorInfo.IME_ACTION_SEARCH else EditorInfo.IME_ACTION_UNSPECIFIED
        }
    /**
     * A single message code is used both to post and to cancel the debounced search, so
     * removeMessages with it clears every pending automatic search at once.
     */
    private val searchMessageWhat: Int = 1001
    /**
     * Runs on the main looper, so search() and the inputChange callback execute on the UI thread.
     * Returning true marks every message as handled, including ones with other codes.
     */
    private val searchHandler: Handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == searchMessageWhat) {
            search()
        }
        true
    }
    /**
     * Converts dp to px with system density. At density 3, 9 dp gives 27 px.
     */
    var delIconPaddingVertical: Int =
        (Resources.getSystem().displayMetrics.density * 9).roundToInt()
        set(value) {
            field = value
            // The clear icon's four paddings are always set from the pair of values, so changing
            // one axis re-applies the other unchanged.
            setDelIconPadding(value, delIconPaddingHorizontal)
        }
    /**
     * Same dp-to-px rule as the vertical padding, with 8 dp as the default.
     */
    var delIconPaddingHorizontal: Int =
        (Resources.getSystem().displayMetrics.density * 8f).roundToInt()
        set(value) {
            field = value
            setDelIconPadding(delIconPaddingVertical, value)
        }
    var btnSearchPaddingHorizontal: Int =
        (Resources.getSystem().displayMetrics.density * 8f).roundToInt()
        set(btnSearchPaddingHorizontal) {
            field = btnSearchPaddingHorizontal
            // Only horizontal padding is kept; top and bottom are reset to 0 on each assignment.
            binding.btnSearch.setPadding(btnSearchPaddingHorizontal, 0, btnSearchPaddingHorizontal, 0)
        }

    /**
     * 设置按钮的margin
     */
    var btnSearchMargin: Int =
        (Resources.getSystem().displayMetrics.density * 4).roundToInt()
        set(margin) {
            field = margin
            // Requires the button's layout params to be MarginLayoutParams. The one value goes to
            // all four sides, so 4 dp at density 2.5 gives 10 px on each side.
            val lp = binding.btnSearch.layoutParams as ViewGroup.MarginLayoutParams
            lp.marginStart = field
            lp.marginEnd = field
            lp.topMargin = field
            lp.bottomMargin = field
            binding.btnSearch.layoutParams = lp
        }

    /**
     * 联想下拉栏最大高度
     */
    var associatedViewMaxHeight: Int = (context.resources.displayMetrics.heightPixels * 0.5f).roundToInt()
        set(associatedViewMaxHeight) {
            field = associatedViewMaxHeight
            // Accessing associatedBinding here forces its inflation, so assigning this property
            // creates the overlay even before it is shown.
            val lp: ViewGroup.LayoutParams = associatedBinding.associatedContainer.layoutParams
            lp.height = field
            associatedBinding.associatedContainer.layoutParams = lp
        }

    /**
     * 联想词文字大小，默认单位为sp
     */
    var associatedTxtSize: Float = 14.0f
        set(associatedTxtSize) {
            field = associatedTxtSize
            // Keeps the pixel value used by the adapter in step. scaledDensity includes the user's
            // font scale, so 14 sp at a scaledDensity of 3.0 gives 42 px.
            associatedTxtSizeInPx = Resources.getSystem().displayMetrics.scaledDensity * associatedTxtSize
        }
    /**
     * This is the size the adapter actually applies, with COMPLEX_UNIT_PX.
     */
    var associatedTxtSizeInPx: Float = Resources.getSystem().displayMetrics.scaledDensity * 14.0f

    /**
     * 联想词文字颜色
     */
    var associatedTxtColor: Int = Color.parseColor("#333333")

    /**
     * 联想词中命中关键字文字大小，默认单位为sp
     */
    var associatedHighLightTxtSize: Float = 14.0f
        set(associatedHighLightTxtSize) {
            field = associatedHighLightTxtSize
            // Same sp-to-px conversion as associatedTxtSizeInPx. The result feeds the
            // AbsoluteSizeSpan on the matched part of each suggestion.
            associatedHighLightTxtSizeInPx =
                Resources.getSystem().displayMetrics.scaledDensity * associatedHighLightTxtSize
        }
    /**
     * Rounded to whole pixels when the span is built, so 42.6 becomes 43.
     */
    var associatedHighLightTxtSizeInPx: Float = Resources.getSystem().displayMetrics.scaledDensity * 14.0f

    /**
     * 联想词中命中关键字文字颜色
     */
    var associatedHighLightTxtColor: Int = Color.parseColor("#1890ff")

    /**
     * 联想词正文内间距
     */
    var associatedTxtPaddingVertical: Int =
        (Resources.getSystem().displayMetrics.density * 11).roundToInt()
    /**
     * Both padding values are taken as pixels at bind time and affect rows bound afterwards.
     */
    var associatedTxtPaddingHorizontal: Int =
        (Resources.getSystem().displayMetrics.density * 24).roundToInt()

    /**
     * 点击联想项时是否自动填充联想项文字到搜索框中
     */
    var autoFillAssociatedTxt: Boolean = true
    var verticalLineColor: Int = Color.parseColor("#E1E1E1")
        set(verticalLineColor) {
            field = verticalLineColor
            binding.verticalLine.setBackgroundColor(verticalLineColor)
        }

    /**
     * Set by search(true). The next showDropDown call then hides the overlay instead of showing
     * suggestions for a query just submitted, and resets this flag.
     */
    private var suppressShow = false
    /**
     * Set by a suggestion click just before the input text is replaced. The onTextChanged call
     * that follows sees it, skips the debounce and clears it.
     */
    private var isSkipNextSearch = false

    var bgDrawable: Drawable?
        /**
         * SearchView背景图
         */
        get() = binding.root.background
        set(bgDrawable) {
            binding.root.background = bgDrawable
        }
    /**
     * Stored and forwarded on each assignment. Init assigns it after bgDrawable, so the tint lands
     * on the attribute or default background.
     */
    var bgColorFilter: Int = 0
        set(bgTintColor) {
            field = bgTintColor
            binding.root.setBackgroundTint(field)
        }
    var leftIconDrawable: Drawable?
        /**
         * 左侧搜索图标
         */
        get() = binding.leftIcon.drawable
        set(leftIconDrawable) {
            binding.leftIcon.setImageDrawable(leftIconDrawable)
        }

    /**
     * 左侧搜索图标颜色
     */
    var leftIconColorFilter = 0
        set(leftIconColorTint) {
            field = leftIconColorTint
            binding.leftIcon.setImageTint(leftIconColorTint)
        }
    /**
     * Reads and writes only the width of the icon's layout params; the height is left as the
     * layout defines it.
     */
    var leftIconSize: Int
        /**
         * 左侧搜索图标大小
         */
        get() = (binding.leftIcon.layoutParams as ViewGroup.MarginLayoutParams).width
        set(leftIconSize) {
            val marginLayoutParams = binding.leftIcon.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.width = leftIconSize
            binding.leftIcon.layoutParams = marginLayoutParams
        }
    var leftIconMarginStart: Int
        get() = (binding.leftIcon.layoutParams as ViewGroup.MarginLayoutParams).marginStart
        set(start) {
            val lp = binding.leftIcon.layoutParams as ViewGroup.MarginLayoutParams
            lp.marginStart = start
            binding.leftIcon.layoutParams = lp
        }
    /**
     * The getter returns pixels, as TextView.getTextSize does, while the setter treats its
     * argument as sp. For this reason init passes the attribute value with COMPLEX_UNIT_PX instead
     * of going through this setter.
     */
    var dropDownTxtSize: Float
        get() = binding.dropDownBar.textSize
        set(sp) {
            setDropDownTxtSizeSp(TypedValue.COMPLEX_UNIT_SP, sp)
        }
    var dropDownTxtColor: Int
        get() = binding.dropDownBar.currentTextColor
        set(color) {
            binding.dropDownBar.setTextColor(color)
        }
    var dropDownTxtDrawablePadding: Int
        get() = binding.dropDownBar.compoundDrawablePadding
        set(padding) {
            binding.dropDownBar.compoundDrawablePadding = padding
        }
    var dropDownTxtMaxEms: Int
        get() = binding.dropDownBar.maxEms
        set(maxEms) {
            binding.dropDownBar.maxEms = maxEms
        }
    /**
     * Like dropDownTxtSize, this reads pixels but writes sp.
     */
    var inputTxtSize: Float
        get() = binding.input.textSize
        /**
         * 输入框字体大小
         */
        set(sp) {
            setInputTxtSizeSp(TypedValue.COMPLEX_UNIT_SP, sp)
        }
    var inputTxtColor: Int
        get() = binding.input.currentTextColor
        /**
         * 输入框字体颜色
         */
        set(c) {
            binding.input.setTextColor(c)
        }
    var inputHintTxtColor: Int
        get() = binding.input.currentHintTextColor
        /**
         * 输入框提示文字字体颜色
         */
        set(c) {
            binding.input.setHintTextColor(c)
        }
    /**
     * The getter returns the EditText's live hint, which a drop-down selection may have replaced.
     * The setter also updates the fallback kept in inputHintText.
     */
    var inputHint: String?
        /**
         * 输入框提示文字
         */
        get() = binding.input.hint?.toString()
        set(hint) {
            inputHintText = hint
            binding.input.hint = hint
        }
    /**
     * 0 clears the tint on the cursor drawable and any other value tints it. A fresh drawable is
     * loaded from defaultCursorRes on every assignment. It is applied to the input only on API 29
     * and above; on older versions the value is just stored.
     */
    var inputCursorColor: Int = 0
        set(color) {
            field = color
            val cursorDrawable: Drawable? = ContextCompat.getDrawable(context, defaultCursorRes)
            if (cursorDrawable != null) {
                DrawableCompat.setTintList(
                    cursorDrawable,
                    if (field == 0) null else ColorStateList.valueOf(field)
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    binding.input.setTextCursorDrawable(cursorDrawable)
                }
            }
        }
    var inputMarginStart: Int
        get() = (binding.input.layoutParams as ViewGroup.MarginLayoutParams).marginStart
        /**
         * 输入框左边距
         */
        set(start) {
            val lp = binding.input.layoutParams as ViewGroup.MarginLayoutParams
            lp.marginStart = start
            binding.input.layoutParams = lp
        }

    /**
     * 返回输入框控件
     */
    val editText: EditText
        get() = binding.input

    /**
     * 设置按钮的背景图
     */
    var btnSearchBgDrawable: Drawable?
        get() = binding.btnSearch.background
        set(bg) {
            binding.btnSearch.background = bg
        }

    /**
     * 设置背景色，默认为主题颜色
     */
    var btnSearchBgColorFilter: Int = 0
        set(color) {
            field = color
            binding.btnSearch.setBackgroundTint(color)
        }
    /**
     * Like the other text sizes, the getter returns pixels while the setter takes sp.
     */
    var btnSearchSize: Float
        get() = binding.btnSearch.textSize
        /**
         * 设置搜索按钮文字大小
         */
        set(size) {
            setBtnSearchTxtSize(TypedValue.COMPLEX_UNIT_SP, size)
        }
    var btnSearchColor: Int
        get() = binding.btnSearch.currentTextColor
        /**
         * 设置搜索按钮字体颜色
         */
        set(color) {
            binding.btnSearch.setTextColor(color)
        }
    var btnSearchTxt: String
        get() = binding.btnSearch.text.toString()
        /**
         * 设置搜索按钮上的文字
         */
        set(bName) {
            binding.btnSearch.text = bName
        }
    var btnSearchVisible: Boolean
        get() = binding.btnSearch.visibility == View.VISIBLE
        /**
         * 设置搜索按钮显示与否
         */
        set(visible) {
            binding.btnSearch.visibility = if (visible) View.VISIBLE else View.GONE
        }

    /**
     * 清除图标
     */
    var delIconDrawable: Drawable?
        get() = binding.delIcon.drawable
        set(img) {
            binding.delIcon.setImageDrawable(img)
        }
    var delIconColorFilter: Int = 0
        set(delColorTint) {
            field = delColorTint
            binding.delIcon.setImageTint(delColorTint)
        }

    /**
     * 输入改变事件监听
     */
    var inputChange: ((query: String, dropDownData: DropDownItemBean?, isNowSearch: Boolean) -> Unit)? =
        null
    /**
     * Called after the selection listener in init has updated the hint, with the same position and
     * item.
     */
    var dropDownSelectListener: ((position: Int, bean: DropDownItemBean) -> Unit)? = null

    /**
     * 点击联想项的事件监听
     */
    var associatedSelectEvent: ((bean: DropDownItemBean) -> Unit)? = null
    /**
     * Setting true focuses the input and asks an Activity window to show the keyboard; setting
     * false clears focus and hides it. The getter returns the last assigned value, not the live
     * focus state.
     */
    var inputFocus: Boolean = false
        set(requestFocus) {
            field = requestFocus
            if (requestFocus) {
                requestInputFocus()
            } else {
                hideKeyboard()
            }
        }

    /**
     * 输入框文字
     */
    var inputTxt: String?
        get() = binding.input.text.toString()
        set(text) {
            binding.input.setText(text)
        }

    init {
        // The root is added first so that every setter below writes into child views already in
        // place.
        addView(binding.root)
        val array = context.obtainStyledAttributes(attrs, R.styleable.SearchView)
        // Each attribute uses the current property value, or a companion default resource, as its
        // fallback and is assigned through the property setter, so XML and code take one path.
        // Drawables come before their tint values so each tint applies to the final drawable.
        bgDrawable = getDrawableFromArray(array, R.styleable.SearchView_bgDrawable, defaultBgRes)
        bgColorFilter = array.getColor(R.styleable.SearchView_bgColorFilter, bgColorFilter)
        leftIconDrawable = getDrawableFromArray(array, R.styleable.SearchView_leftIconDrawable, defaultLeftIconRes)
        leftIconColorFilter = array.getColor(R.styleable.SearchView_leftIconColorFilter, leftIconColorFilter)
        leftIconSize = array.readDimensionPixel(R.styleable.SearchView_leftIconSize, leftIconSize)
        leftIconMarginStart =
            array.readDimensionPixel(R.styleable.SearchView_leftIconMarginStart, leftIconMarginStart)
        // getDimension yields pixels, so the size is applied with COMPLEX_UNIT_PX; the
        // dropDownTxtSize setter would read the same number as sp.
        setDropDownTxtSizeSp(
            TypedValue.COMPLEX_UNIT_PX,
            array.getDimension(R.styleable.SearchView_dropDownTxtSize, dropDownTxtSize)
        )
        dropDownTxtColor = array.getColor(R.styleable.SearchView_dropDownTxtColor, dropDownTxtColor)
        if (!isInEditMode) {
            dropDownTxtMaxEms = array.getColor(R.styleable.SearchView_dropDownTxtMaxEms, dropDownTxtMaxEms)
        }
        dropDownTxtDrawablePadding = array.readDimensionPixel(R.styleable.SearchView_dropDownTxtDrawablePadding,
            dropDownTxtDrawablePadding
        )
        // The initial text is set before the TextWatcher is attached, so it schedules no automatic
        // search.
        inputTxt = array.getString(R.styleable.SearchView_inputTxt)
        setInputTxtSizeSp(
            TypedValue.COMPLEX_UNIT_PX,
            array.getDimension(R.styleable.SearchView_inputTxtSize, inputTxtSize)
        )
        inputTxtColor = array.getColor(R.styleable.SearchView_inputTxtColor, inputTxtColor)
        // The attribute hint wins. Without it, the default string stays and also remains the
        // fallback in inputHintText.
        inputHint = array.getString(R.styleable.SearchView_inputHint) ?: inputHintText
        inputHintTxtColor = array.getColor(R.styleable.SearchView_inputHintTxtColor, inputHintTxtColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            inputCursorColor = array.getColor(R.styleable.SearchView_inputCursorColor, inputCursorColor)
        }
        inputMarginStart =
            array.readDimensionPixel(R.styleable.SearchView_inputMarginStart, inputMarginStart)
        autoSearch = array.getBoolean(R.styleable.SearchView_autoSearch, autoSearch)
        autoSearchDebounce = array.getInt(R.styleable.SearchView_autoSearchDebounce, autoSearchDebounce)
        isImeActionSearch = array.getBoolean(R.styleable.SearchView_imeActionSearch, isImeActionSearch)
        // The inputFocus setter runs either way, so a false attribute still clears focus and calls
        // hideKeyboard during construction.
        inputFocus = array.getBoolean(R.styleable.SearchView_inputFocus, inputFocus)
        delIconDrawable = getDrawableFromArray(array, R.styleable.SearchView_delIconDrawable, defaultDelIconRes)
        delIconColorFilter = array.getColor(R.styleable.SearchView_delIconColorFilter, delIconColorFilter)
        delIconPaddingVertical = array.readDimensionPixel(R.styleable.SearchView_delIconPaddingVertical,
            delIconPaddingVertical
        )
        delIconPaddingHorizontal = array.readDimensionPixel(R.styleable.SearchView_delIconPaddingHorizontal,
            delIconPaddingHorizontal
        )
        btnSearchVisible = array.getBoolean(R.styleable.SearchView_btnSearchVisible, btnSearchVisible)
        btnSearchTxt = array.getString(R.styleable.SearchView_btnSearchTxt) ?: btnSearchTxt
        setBtnSearchTxtSize(
            TypedValue.COMPLEX_UNIT_PX,
            array.getDimension(R.styleable.SearchView_btnSearchSize, btnSearchSize)
        )
        btnSearchColor = array.getColor(R.styleable.SearchView_btnSearchColor, btnSearchColor)
        btnSearchBgDrawable =
            getDrawableFromArray(array, R.styleable.SearchView_btnSearchBgDrawable, defaultBtnSearchBgRes)
        btnSearchBgColorFilter =
            array.getColor(R.styleable.SearchView_btnSearchBgColorFilter, btnSearchBgColorFilter)
        btnSearchPaddingHorizontal = array.readDimensionPixel(R.styleable.SearchView_btnSearchPaddingHorizontal,
            btnSearchPaddingHorizontal
        )
        btnSearchMargin =
            array.readDimensionPixel(R.styleable.SearchView_btnSearchMargin, btnSearchMargin)
        associatedViewMaxHeight = array.readDimensionPixel(R.styleable.SearchView_associatedViewMaxHeight,
            associatedViewMaxHeight
        )
        // Assigns the pixel field directly, so associatedTxtSize keeps reporting 14 while the
        // drawn size follows the attribute.
        associatedTxtSizeInPx = array.getDimension(R.styleable.SearchView_associatedTxtSize, associatedTxtSizeInPx)
        associatedTxtColor = array.getColor(R.styleable.SearchView_associatedTxtColor, associatedTxtColor)
        associatedHighLightTxtSizeInPx = array.getDimension(
            R.styleable.SearchView_associatedHighLightTxtSize,
            associatedHighLightTxtSizeInPx
        )
        associatedHighLightTxtColor =
            array.getColor(R.styleable.SearchView_associatedHighLightTxtColor, associatedHighLightTxtColor)
        associatedTxtPaddingVertical = array.readDimensionPixel(R.styleable.SearchView_associatedTxtPaddingVertical,
            associatedTxtPaddingVertical
        )
        associatedTxtPaddingHorizontal = array.readDimensionPixel(R.styleable.SearchView_associatedTxtPaddingHorizontal,
            associatedTxtPaddingHorizontal
        )
        autoFillAssociatedTxt =
            array.getBoolean(R.styleable.SearchView_autoFillAssociatedTxt, autoFillAssociatedTxt)
        verticalLineColor = array.getColor(R.styleable.SearchView_verticalLineColor, verticalLineColor)
        // The TypedArray is recycled before the drop-down bar reads the same attrs through its own
        // method.
        array.recycle()
        binding.dropDownBar.readAttributes(attrs)
        // Sets the clear icon for the initial text, because the TextWatcher that normally does
        // this is added below.
        updateDelIconVisibilityByText()
        binding.dropDownBar.setSelectListener { position: Int, data: DropDownItemBean ->
            binding.input.hint = if (data.inputHint.isNullOrEmpty()) inputHintText else data.inputHint
            dropDownSelectListener?.invoke(position, data)
        }
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear icon follows the text on every change, whether or not a search is
                // scheduled.
                updateDelIconVisibilityByText()
                // 点击联想项自动填充文字时跳过一次自动搜索
                if (autoSearch && !isSkipNextSearch) {
                    // Removing before posting restarts the delay on each keystroke, so only the
                    // last change within autoSearchDebounce reaches search().
                    searchHandler.removeMessages(searchMessageWhat)
                    searchHandler.sendEmptyMessageDelayed(searchMessageWhat, autoSearchDebounce.toLong())
                }
                // Cleared on every change, not only when it was used, so the flag can suppress at
                // most one change.
                isSkipNextSearch = false
            }
        })
        // Returning false leaves further handling of the action to the EditText's default
        // behaviour.
        binding.input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(true)
            }
            false
        }
        // Clearing goes through the TextWatcher, which hides the clear icon. With autoSearch on,
        // it also schedules a search with an empty query, and that search hides the overlay.
        binding.delIcon.setOnClickListener { inputTxt = "" }
        binding.btnSearch.setOnClickListener { search(true) }
    }

    /**
     * Uses the attribute's resource id when set, otherwise defRes, and loads the drawable through
     * ContextCompat with this view's context.
     */
    fun getDrawableFromArray(array: TypedArray, index: Int, defRes: Int): Drawable? {
        return ContextCompat.getDrawable(context, array.getResourceId(index, defRes))
    }

    override fun onDetachedFromWindow() {
        // Dropping pending debounced searches stops inputChange from firing for a view that has
        // left the window.
        searchHandler.removeMessages(searchMessageWhat)
        super.onDetachedFromWindow()
    }

    fun hideDropDown() {
        associatedBinding.root.visibility = View.GONE
    }

    fun hideKeyboard() {
        // Focus is cleared first. Hiding the keyboard then uses the input's window token, and any
        // exception from the service lookup or the call is only printed.
        binding.input.clearFocus()
        try {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.input.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shared entry point for automatic and explicit searches. With suppressNow true it hides the
     * overlay, cancels any queued automatic search so the same query is not reported twice, and
     * marks the next showDropDown to stay hidden. An empty query hides the overlay in either case,
     * but inputChange is still called with the empty string.
     */
    fun search(suppressNow: Boolean = false) {
        suppressShow = suppressNow
        if (suppressNow) {
            hideDropDown()
            searchHandler.removeMessages(searchMessageWhat)
        }
        if (binding.input.text.toString().isEmpty()) {
            hideDropDown()
        }
        inputChange?.invoke(binding.input.text.toString(), binding.dropDownBar.getSelectedData(), suppressNow)
    }

    /**
     * Makes the input focusable in touch mode before requesting focus. The soft input mode is
     * changed only when the context is an Activity, and exceptions are printed rather than thrown.
     */
    fun requestInputFocus() {
        binding.input.isFocusable = true
        binding.input.isFocusableInTouchMode = true
        binding.input.requestFocus()
        try {
            if (context is Activity) {
                (context as Activity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called by the host with suggestions for the current query. After search(true), the first
     * call only hides the overlay and clears the flag, and null or empty data also hides it. On
     * first use the overlay gets a LinearLayoutManager and the adapter and is added to root;
     * afterwards root is ignored because the overlay already has a parent.
     */
    fun showDropDown(root: ViewGroup, data: List<DropDownItemBean>?) {
        if (suppressShow) {
            suppressShow = false
            hideDropDown()
            return
        }
        if (data.isNullOrEmpty()) {
            hideDropDown()
            return
        }
        if (associatedBinding.root.parent == null) {
            associatedBinding.associatedList.layoutManager = LinearLayoutManager(context)
            associatedBinding.associatedList.adapter = adapter
            root.addView(associatedBinding.root)
        }
        associatedBinding.root.visibility = if (suppressShow) View.GONE else View.VISIBLE
        adapter.setData(data)
    }

    fun showAssociated(data: List<DropDownItemBean>?, defItem: Int = 0) {
        // The bar and divider appear only when there are items, and the left icon shows only when
        // there are none.
        binding.dropDownBar.visibility = if (data.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.leftIcon.visibility = if (data.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.verticalLine.visibility = if (data.isNullOrEmpty()) View.GONE else View.VISIBLE
        // defItem is handed on as the index to select, defaulting to 0.
        binding.dropDownBar.setItemsAndSelect(data, defItem)
    }

    fun setDropDownData(data: List<DropDownItemBean>?) {
        // Same as showAssociated with selection index 0.
        showAssociated(data)
    }

    fun setAssociatedBgColor(color: Int) {
        // Tints the list background, not the overlay root.
        associatedBinding.associatedList.setBackgroundTint(color)
    }

    /**
     * 更新搜索框背景
     */
    fun setBgResId(resId: Int) {
        binding.root.setBackgroundResource(resId)
    }

    /**
     * 更新搜索按钮背景
     */
    fun setBtnSearchBgResId(resId: Int) {
        binding.btnSearch.setBackgroundResource(resId)
    }

    /**
     * 更换左侧图标
     */
    fun setLeftIconResId(resId: Int) {
        binding.leftIcon.setImageResource(resId)
    }

    fun setLeftIconBitmap(bm: Bitmap?) {
        binding.leftIcon.setImageBitmap(bm)
    }

    /**
     * 设置搜索按钮文字大小
     *
     * @param unit 单位：0为px;1为dip;2为sp
     */
    fun setBtnSearchTxtSize(unit: Int, value: Float) {
        binding.btnSearch.setTextSize(unit, value)
    }

    /**
     * 设置输入框字体大小
     *
     * @param unit 单位：0为px;1为dip;2为sp
     */
    fun setInputTxtSizeSp(unit: Int, value: Float) {
        binding.input.setTextSize(unit, value)
    }

    /**
     * 设置下拉控件的字体大小
     *
     * @param unit 单位：0为px;1为dip;2为sp
     */
    fun setDropDownTxtSizeSp(unit: Int, value: Float) {
        binding.dropDownBar.setTextSize(unit, value)
    }

    fun setDelIconPadding(paddingVertical: Int, paddingHorizontal: Int) {
        // Padding order is left, top, right, bottom, so the horizontal value fills the sides and
        // the vertical value the top and bottom.
        binding.delIcon.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
    }

    /**
     * Shows the clear icon only while the input holds at least one character; called from init and
     * from every text change.
     */
    fun updateDelIconVisibilityByText() {
        if (binding.input.text.isNullOrEmpty()) {
            binding.delIcon.visibility = View.GONE
        } else {
            binding.delIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Holds its own copy of the suggestion list. Binding reads both that list and the live input
     * text, so highlights follow the query as it stands at bind time.
     */
    inner class DropDownAdapter : RecyclerView.Adapter<DropDownAdapter.DropDownViewHolder>() {
        private val data: MutableList<DropDownItemBean> = ArrayList()

        fun setData(newData: List<DropDownItemBean>?) {
            // Clearing before copying means null or empty input leaves the list empty; the full
            // refresh then rebinds every visible row.
            data.clear()
            if (!newData.isNullOrEmpty()) {
                data.addAll(newData)
            }
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropDownViewHolder {
            // Inflates item_searchview_drop_down with this view's context; the holder requires the
            // row's root to be a TextView.
            val view: View = LayoutInflater.from(this@SearchView.context)
                .inflate(R.layout.item_searchview_drop_down, parent, false)
            return DropDownViewHolder(view)
        }

        override fun onBindViewHolder(holder: DropDownViewHolder, position: Int) {
            // Style fields are applied on each bind so recycled rows pick up current values.
            holder.txt.setTextColor(associatedTxtColor)
            holder.txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, associatedTxtSizeInPx)
            holder.txt.setPadding(
                associatedTxtPaddingHorizontal,
                associatedTxtPaddingVertical,
                associatedTxtPaddingHorizontal,
                associatedTxtPaddingVertical
            )
            val bean: DropDownItemBean = data[position]
            val wordKey: String = binding.input.text.toString()
            // A non-empty query that does not occur in the key gets plain text with no spans.
            if (wordKey.isNotEmpty() && !bean.key.contains(wordKey)) {
                holder.txt.text = bean.key
                return
            }
            // 高亮显示联想词中与输入内容匹配的部分
            val ssb = SpannableString(bean.key)
            // Only the first occurrence is marked. For key "red apple" and query "app", start is 4
            // and end is 7. An empty query gives 0 and 0, so both spans cover nothing.
            val highLightStart = bean.key.indexOf(wordKey)
            val highLightEnd = highLightStart + wordKey.length
            ssb.setSpan(
                ForegroundColorSpan(associatedHighLightTxtColor),
                highLightStart,
                highLightEnd,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            // Passing false for dip makes the size pixels, matching
            // associatedHighLightTxtSizeInPx.
            ssb.setSpan(
                AbsoluteSizeSpan(associatedHighLightTxtSizeInPx.roundToInt(), false),
                highLightStart,
                highLightEnd,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            holder.txt.text = ssb
        }

        inner class DropDownViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val txt: TextView = itemView as TextView

            init {
                // Gravity.LEFT is absolute, so the text does not move to the right in
                // right-to-left layouts.
                txt.gravity = Gravity.LEFT
                txt.setOnClickListener {
                    val position = adapterPosition
                    // A click can arrive while the row is being removed or rebound, when it has no
                    // valid position.
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    hideDropDown()
                    if (autoFillAssociatedTxt) {
                        // The flag is set before the text changes so the resulting onTextChanged
                        // skips scheduling an automatic search.
                        isSkipNextSearch = true
                        inputTxt = data[position].key
                        // Moves the cursor to the end of the filled text.
                        binding.input.setSelection(inputTxt?.length ?: 0)
                    }
                    // The clicked item is reported whether or not its text was filled in.
                    associatedSelectEvent?.invoke(data[position])
                }
            }
        }
    }

    /**
     * Mutable, process-wide defaults exposed to Java as static fields. They are read when a
     * SearchView is constructed, and defaultCursorRes on each inputCursorColor assignment, so
     * changing them affects only views built or recoloured afterwards.
     */
    companion object {
        /**
         * 默认背景
         */
        @JvmField
        var defaultBgRes: Int = R.drawable.public_txt_searchview_bg

        /**
         * 默认左侧图标
         */
        @JvmField
        var defaultLeftIconRes: Int = R.mipmap.icon_searchview_left_loupe

        /**
         * 默认光标图标
         */
        @JvmField
        var defaultCursorRes: Int = R.drawable.public_searchview_cursor

        /**
         * 默认清除图标
         */
        @JvmField
        var defaultDelIconRes: Int = R.mipmap.icon_delete_edit_txt

        /**
         * 默认按钮背景
         */
        @JvmField
        var defaultBtnSearchBgRes: Int = R.drawable.public_btn_bg
    }
}
