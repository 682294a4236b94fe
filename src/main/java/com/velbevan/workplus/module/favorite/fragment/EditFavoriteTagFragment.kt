/*
 * Lets the user edit the tag list of a Favorite that arrives in the fragment arguments, then saves
 * it through FavoriteManager. When the view is created, the fragment registers its click listeners
 * and starts a tag loader. Once loading finishes, it collects every known tag name, builds one
 * chip TextView per current tag, puts an EditText after the chips and binds the all-tags
 * TagFlowLayout so current tags show as toggled. The chips are tracked in two parallel lists,
 * tagViews and tagSelected, that share one index and must change together. Removing a chip takes
 * two taps: the first marks it with a trailing " x" and the second deletes it.
 */
package com.velbevan.workplus.module.favorite.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import app.favorite.ui.FavoriteTagAdapter
import app.favorite.ui.FavoriteTagLoader

import com.velbevan.newland.workplus.R
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog
import com.selnotro.atwork.component.alertdialog.AtworkAlertInterface
import com.selnotro.atwork.manager.FavoriteManager
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.KeyboardUtil
import com.w6s.model.favorite.Favorite
import com.w6s.model.favorite.FavoriteTag
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

class EditFavoriteTagFragment : BackHandledFragment() {
  companion object {
    /**
     * Callers put the Favorite under this key, and onLoadFinished reads it back through argKey.
     */
    private const val ARG_FAVORITE = "AGR_TAGS"
    val argKey: String
      get() = ARG_FAVORITE
  }

  /**
   * Set in onAttach, and setupInputText builds its EditText from it, so it must be attached before
   * the loader finishes.
   */
  lateinit var activity: Activity
  private var backButton: ImageView? = null
  private var titleView: TextView? = null
  private var doneView: TextView? = null
  private var editTagLayout: FlowLayout? = null
  private var allTagsLayout: TagFlowLayout? = null

  private var tagAdapter: FavoriteTagAdapter? = null
  private var tagLayoutParams: LinearLayout.LayoutParams? = null
  private var inputText: EditText? = null
  private var favorite: Favorite? = null
  /**
   * Names of the tags the favorite carries now; onLoadFinished replaces it with the favorite's own
   * tags list.
   */
  private var tagNames: MutableList<String> = ArrayList()

  private val allTagNames: MutableList<String> = ArrayList()
  /**
   * tagViews[i] and tagSelected[i] describe the same chip, so every add or remove below touches
   * both lists at the same index.
   */
  private val tagViews: MutableList<TextView> = ArrayList()
  private val tagSelected: MutableList<Boolean> = ArrayList()
  /**
   * Holds all-tags positions reported by the OnSelectListener; removeTag drops a position by its
   * index in allTagNames.
   */
  private val selectedPositions: MutableSet<Int> = LinkedHashSet()

  private val loaderCallbacks = TagLoaderCallbacks()

  /**
   * "Go on editing" only closes the dialog, while "give up" ends the host activity with
   * RESULT_CANCELED and does not save.
   */
  private fun showGiveUpDialog() {
    KeyboardUtil.hideSoftInput(getActivity(), inputText)
    val b = AtworkAlertDialog(getActivity())
    b.setTitle(R.string.giveup_edit)
    b.setContentRes(R.string.giveup_tip)
    b.setPositiveButtonTextRes(R.string.go_on_edit)
    b.setNegativeButtonTextRes(R.string.give_up)
    b.setCancelable(false)
    b.setCanceledOnTouchOutside(true)
    b.setOnPositiveButtonClickListener(DismissClickListener(b))
    b.setOnNegativeButtonClickListener(object : AtworkAlertInterface.OnDeadBtnClickListener {
      override fun onClick(aai: AtworkAlertInterface) {
        b.dismiss()
        KeyboardUtil.hideSoftInput(getActivity(), inputText)
        getActivity()?.setResult(Activity.RESULT_CANCELED)
        getActivity()?.finish()
      }
    })
    b.show()
  }

  /**
   * Turns the trimmed text of the given EditText into a new chip, so " abc " becomes the chip
   * "abc". Blank input is ignored, and text equal to an existing chip's text just clears the
   * field.
   */
  fun addTag(text: EditText?) {
    val name = text?.getText().toString().trim()
    if (TextUtils.isEmpty(name.trim())) return

    for (existsTagTextView in tagViews) {
      if (name == existsTagTextView.getText()) {
        text?.setText("")
        text?.requestFocus()
        return
      }
    }

    //输入的标签若在全部标签中存在, 则切换其选中状态
    for (tagName in allTagNames) {
      if (tagName == name) {
        tagAdapter?.toggleTag(tagName)
      }
    }
    tagAdapter?.notifyDataChanged()

    // The new chip starts unmarked, so false is added to tagSelected at the same index.
    val tagView = createTagView(name)

    tagViews.add(tagView)
    tagSelected.add(false)

    //标签被点击
    tagView.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View?) {
        // The index is looked up at click time because earlier removals shift the positions of
        // later chips.
        val index = tagViews.indexOf(tagView)
        val selected = tagSelected[index]

        // On the first tap the chip shows "name x" and is marked. On the second tap removeTag
        // receives that " x" text and the chip leaves both lists.
        if (!selected) {
          tagView.setText(tagView.getText().toString() + " x")
          tagView.setBackgroundResource(R.mipmap.icon_favorite_tag_cancle_bg)
          tagView.setGravity(Gravity.CENTER)
          tagView.setTextColor(getResources().getColor(R.color.black))
          tagSelected[index] = true
        } else {
          //删除该标签
          removeTag(tagView.getText().toString())
          //删除标签控件
          editTagLayout?.removeView(tagView)
          tagViews.removeAt(index)
          tagSelected.removeAt(index)
        }
      }
    })
    editTagLayout?.addView(tagView)
    // bringToFront moves the input to the end of the layout's child order, so it stays after the
    // newest chip.
    text?.bringToFront()
    text?.setText("")
    text?.requestFocus()
  }

  /**
   * Expects chip text with the " x" marker. For "work x", the loop finds "work" in allTagNames,
   * drops its position, untoggles it in the adapter and removes it from tagNames.
   */
  fun removeTag(deleteText: String) {
    var i = 0
    for (tagName in allTagNames) {
      if (tagName + " x" == deleteText) {
        selectedPositions.remove(i)
        tagAdapter?.toggleTag(tagName)
        tagNames.remove(tagName)
      }
      i++
    }
    // Also removes names that are missing from allTagNames, which the loop above never matches.
    tagNames.remove(deleteText.removeSuffix(" x"))
    tagAdapter?.notifyDataChanged()
  }

  /**
   * Records the name in tagNames before addTag builds the chip. A name that is already present
   * only clears the field.
   */
  fun submitInputTag() {
    val name = inputText?.getText().toString().trim()
    if (TextUtils.isEmpty(name.trim())) return
    if (tagNames.contains(name)) {
      inputText?.setText("")
      return
    }
    tagNames.add(name)
    addTag(inputText)
  }

  /**
   * Every chip shares the single tagLayoutParams instance created in initViews.
   */
  fun createTagView(label: String): TextView {
    val tagView = TextView(getActivity())
    tagView.setTextSize(16f)
    tagView.setBackgroundResource(R.mipmap.icon_favorite_tag_label)
    tagView.setTextColor(getResources().getColor(R.color.black))
    tagView.setText(label)
    tagView.setGravity(Gravity.CENTER)
    tagView.setLayoutParams(tagLayoutParams)
    return tagView
  }

  /**
   * Needs allTagNames to be filled already, so onLoadFinished calls it after onTagsLoaded. Tags
   * the favorite already has are toggled on in the adapter.
   */
  fun setupTags() {
    tagAdapter = FavoriteTagAdapter(getActivity()!!, getLayoutInflater(), allTagNames, allTagsLayout)
    allTagsLayout?.setAdapter(tagAdapter)
    for (s in tagNames) {
      for (i in allTagNames) {
        if (s == i) {
          tagAdapter?.toggleTag(s)
        }
      }
    }
    tagAdapter?.notifyDataChanged()
    allTagsLayout?.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
      // Tapping a tag in the all-tags pool removes its chip if one has the same text. Otherwise it
      // adds a chip by writing the tag into inputText and calling addTag, which overwrites
      // anything the user was typing.
      override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        val tag = allTagNames.get(position)

        if (tagViews.size == 0) {
          tagNames.add(tag)
          inputText?.setText(tag)
          addTag(inputText)
          return false
        }

        val inputTags = ArrayList<String>()
        for (textView in tagViews) {
          inputTags.add(textView.getText().toString())
        }

        if (inputTags.contains(tag)) {
          var i = 0
          for (inputTag in inputTags) {
            if (inputTag == tag) {
              // i counts positions in inputTags, and that list was built in the same order as
              // tagViews, so tagViews[i] is the matching chip.
              editTagLayout?.removeView(tagViews[i])
              tagViews.removeAt(i)
              tagSelected.removeAt(i)
              tagNames.remove(tag)
              tagAdapter?.toggleTag(tag)
              tagAdapter?.notifyDataChanged()
              return false
            }
            i++
          }
          return false
        }
        tagNames.add(tag)
        inputText?.setText(tag)
        addTag(inputText)
        return false
      }
    })
    allTagsLayout?.setOnSelectListener(object : TagFlowLayout.OnSelectListener {
      //当某个标签被选中时，调用该接口，Set<Integer>集合中的内容为选中的index
      override fun onSelected(set: MutableSet<Int>) {
        selectedPositions.clear()
        selectedPositions.addAll(set)
      }
    })
  }

  /**
   * addTag reads from an EditText, so each current tag name goes through a temporary EditText. On
   * the first load tagAdapter is still null here, so the toggle calls inside addTag do nothing
   * until setupTags runs.
   */
  fun onTagsLoaded(favoriteTags: MutableList<FavoriteTag>) {
    for (tag in favoriteTags) {
      allTagNames.add(tag.tagName)
    }

    for (s in tagNames) {
      inputText = EditText(getActivity())
      inputText?.setText(s)
      addTag(inputText)
    }
  }

  /**
   * Replaces the temporary inputText with the real field, appended after the chips.
   */
  fun setupInputText() {
    inputText = EditText(activity)
    inputText?.setHint(getString(R.string.please_add_tag))
    inputText?.setBackgroundResource(R.color.white)
    inputText?.setTextSize(16f)

    val filters = arrayOfNulls<InputFilter>(1)
    //限制编辑框输入字符的个数
    filters[0] = InputFilter.LengthFilter(18);
    inputText?.setFilters(filters)

    inputText?.setTextColor(getResources().getColor(R.color.common_text_color))
    inputText?.setFocusable(true)
    inputText?.setFocusableInTouchMode(true)
    inputText?.setLayoutParams(tagLayoutParams)

    editTagLayout?.addView(inputText)
    inputText?.addTextChangedListener(object: TextWatcher {
      override fun afterTextChanged(editable: Editable?) {
      }

      override fun beforeTextChanged(char: CharSequence?, i: Int, i1: Int, i2: Int) {
      }

      override fun onTextChanged(char: CharSequence?, i: Int, i1: Int, i2: Int) {
        // Any typing clears every pending " x" mark, so a marked chip needs its second tap before
        // the user types again.
        resetTagSelection()
      }
    })

    inputText?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
      override fun onEditorAction(v: TextView?, actionId: Int, key1: KeyEvent?): Boolean {
        var result = false
        when (actionId) {
          // IME_NULL covers a hardware Enter key as well as the keyboard's Done action.
          EditorInfo.IME_ACTION_DONE,
          EditorInfo.IME_NULL,
          -> {
            submitInputTag()
            result = true
          }
        }
        return result
      }
    })
    // The soft keyboard opens after a 1000 ms delay.
    Handler().postDelayed(object : Runnable {
      override fun run() {
        KeyboardUtil.showSoftInput(getActivity(), inputText)
      }
    }, 1000)
  }

  override fun initViews(view: View?) {
    val titleBarLayout = view?.findViewById<View>(R.id.title_bar_favorite_tags)
    backButton = titleBarLayout?.findViewById(R.id.title_bar_common_back);
    backButton?.setImageResource(R.mipmap.icon_remove_back)
    titleView = titleBarLayout?.findViewById(R.id.title_bar_common_title)
    titleView?.setText(getString(R.string.create_tag))
    doneView = titleBarLayout?.findViewById(R.id.title_bar_common_right_text)
    doneView?.setVisibility(View.VISIBLE)
    doneView?.setText(getString(R.string.done))

    editTagLayout = view?.findViewById(R.id.edit_tag_layout);
    allTagsLayout = view?.findViewById(R.id.all_tags_layout)

    tagLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
    )
    // setMargins takes pixels, so chips and the input get 10 px on the left, top and right.
    tagLayoutParams?.setMargins(10, 10, 10, 0);
  }

  /**
   * Clears every pending delete mark, so a chip showing "work x" goes back to "work" and is
   * unmarked.
   */
  fun resetTagSelection() {
    var i = 0
    for (selected in tagSelected) {
      if (selected) {
        val textView = tagViews[i]
        textView.setText(textView.getText().replace(Regex(" x"), ""))
        tagSelected[i] = false
        textView.setTextColor(getResources().getColor(R.color.black))
      }
      i++
    }
  }

  /**
   * Keeps the activity for setupInputText, which builds its EditText from it.
   */
  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    this.activity = activity
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_favorite_tags, container, false)
  }

  override fun onDestroy() {
    KeyboardUtil.hideSoftInput(getActivity(), inputText)
    super.onDestroy()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    registerListener()

    // forceLoad starts loading right away. The results arrive in
    // TagLoaderCallbacks.onLoadFinished, which builds the editing UI.
    getLoaderManager()
            .initLoader(0, null, loaderCallbacks)
            .forceLoad();
  }

  override fun onBackPressed(): Boolean {
    showGiveUpDialog()
    // Returning true consumes the back press so the dialog decides whether to leave.
    return true
  }

  fun registerListener() {
    // A tap on the chip area clears the marks if the input is empty, and otherwise commits the
    // text through addTag. Unlike submitInputTag, this path does not add the name to tagNames.
    editTagLayout?.setOnClickListener(object : View.OnClickListener {
      override fun onClick(p0: View?) {
        if (TextUtils.isEmpty(inputText?.getText().toString())) {
          resetTagSelection()
        } else {
          addTag(inputText)
        }
      }
    })
    backButton?.setOnClickListener(object : View.OnClickListener {
      override fun onClick(p0: View?) {
        onBackPressed()
      }
    })
    doneView?.setOnClickListener(object : View.OnClickListener {
      override fun onClick(p0: View?) {
        //提交完成
        val selectedTags = ArrayList<String>()
        var i = 0
        for (selectedTag in tagViews) {
          val chipText = selectedTag.getText().toString()
          selectedTags.add(i, if (tagSelected[i]) chipText.removeSuffix(" x") else chipText)
          i++
        }

        val inputTagText = inputText?.getText().toString()
        if (!TextUtils.isEmpty(inputTagText) && !tagNames.contains(inputTagText)) {
          selectedTags.add(i, inputTagText)
        }

        favorite?.tags = selectedTags

        // The handler only hides the keyboard when FavoriteManager replies.
        FavoriteManager.getInstance().editFavoriteTag(getActivity(), favorite, object :Handler() {
          override fun handleMessage(msg: Message?) {
            KeyboardUtil.hideSoftInput(getActivity(), inputText)
          }
        })
      }
    })
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * onLoadFinished reads the Favorite from the arguments and throws if it is absent. It then runs
   * onTagsLoaded, setupInputText and setupTags in that order, because each step relies on the
   * state the one before it builds.
   */
  inner class TagLoaderCallbacks() :
          LoaderManager.LoaderCallbacks<MutableList<FavoriteTag>> {
    override fun onLoadFinished(loader: Loader<MutableList<FavoriteTag>>, data: MutableList<FavoriteTag>) {
      favorite = getArguments()?.get(EditFavoriteTagFragment.argKey) as Favorite
      tagNames = favorite?.tags as MutableList<String>

      onTagsLoaded(data)
      setupInputText()
      setupTags()
    }

    override fun onCreateLoader(id: Int, bundle: Bundle?): Loader<MutableList<FavoriteTag>> {
      return FavoriteTagLoader(getContext()!!) as Loader<MutableList<FavoriteTag>>
    }

    override fun onLoaderReset(loader: Loader<MutableList<FavoriteTag>>) {

    }
  }

  /**
   * Closes the give-up dialog so the user can keep editing.
   */
  private class DismissClickListener constructor(private val dialog: AtworkAlertDialog) : AtworkAlertInterface.OnBrightBtnClickListener {
    override fun onClick(aai: AtworkAlertInterface?) {
      dialog.dismiss()
    }
  }
}
