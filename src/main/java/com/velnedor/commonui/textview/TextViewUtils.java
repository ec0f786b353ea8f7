package com.velnedor.commonui.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.velnedor.commonui.framework.TextViewInterface;
import com.velnedor.commonui.metadata.TextBox;
import com.velnedor.commonutils.utils.CommonLogger;
import com.velnedor.commonutils.utils.UIHelper;

/**
 * Get optimal text box dimension or get text image for specified TextView.
 * 
 */
public class TextViewUtils implements TextViewInterface
{
	public static final int			VERTICAL_SPACE_BETWEEN_TEXTVIEW	= 20;

	private Bitmap					textImageBitmap					= null;

	private TextView				textView						= null;

	private String					text							= null;

	private String					lineText						= null;

	private int						textViewWidth					= 0, textViewHeight = 0;

	private Rect					textViewRect					= null;

	private int						croppedImageWidth				= 0, croppedImageHeight = 0;

	/*
	 * textView real line count
	 */
	private int						lineCount						= 0;

	/*
	 * static layout line count
	 */
	private int						staticLayoutLineCount			= 0;

	/*
	 * multiLine TextView line count
	 */
	private int						multiLineCount					= 0;

	private Point					textBoundary					= new Point();

	private TextPaint				textViewPaint;

	private int						textColor						= Color.BLACK;

	private float					textSize						= -1.0f;

	private boolean					isDebugMode						= false;

	/*
	 * if set to true, limit boundary of text box to specific range(between 0 and TextView
	 * width/height)
	 */
	private boolean					limitBoundary					= false;

	/**
	 * This class mainly related to getting optimal text box dimension or getting text image
	 * for specified TextView.
	 * 
	 * @param tv
	 *            TextView which require to process
	 */
	public TextViewUtils(TextView tv)
	{
		this.textView = tv;
		this.textViewWidth = tv.getWidth();
		this.textViewHeight = tv.getHeight();
		this.text = tv.getText().toString();
		this.textViewPaint = tv.getPaint();
	}

	/**
	 * Builds one multi-line TextView from the non-empty views. Its width is their maximum width
	 * and its height is the sum of their heights, each capped by width and height.
	 */
	public TextViewUtils(TextView[] tvs, int width, int height, Context context)
	{
		if (tvs != null)
		{
			this.textView = new TextView(context);
			this.textView.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			this.textView.setDrawingCacheEnabled(true);
			this.textView.setTextColor(this.textColor);

			for (TextView tv : tvs)
			{
				this.lineText = tv.getText().toString();

				if (this.lineText.equals("") == false)
				{
					/*
					 * get multiLine TextView line count
					 */
					this.multiLineCount++;
					/*
					 * set text size from first line of multiLine TextView
					 */
					if (this.multiLineCount == 1)
					{
						// The text size comes from the first non-empty view. If every view is
						// empty, textSize stays -1.0f.
						this.textSize = tv.getTextSize();
					}

					/*
					 * get max width from multiLine TextView
					 */
					this.textViewWidth = Math.max(this.textViewWidth, tv.getWidth());

					/*
					 * sum of Y in multiLine TextView
					 */
					this.textViewHeight += tv.getHeight();
				}
			}

			this.textViewWidth = Math.min(this.textViewWidth, width);
			this.textViewHeight = Math.min(this.textViewHeight, height);

			this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
			CommonLogger.log("TextViewUtils : textView Width/Height/TextSize = " + this.textViewWidth + "/" + this.textViewHeight + "/" + this.textSize);

			/* append each TextView content to single line TextView */
			this.textView.setWidth(this.textViewWidth);

			for (TextView tv : tvs)
			{
				this.lineText = tv.getText().toString();

				if (this.lineText.equals("") == false)
				{
					UIHelper.appendTextView(this.lineText, this.textView);
				}
			}

			CommonLogger.log("TextViewUtils : textView line count/Size = " + this.multiLineCount + "/" + this.textView.getLineCount());

			this.text = this.textView.getText().toString();
			this.textViewPaint = this.textView.getPaint();
		}
	}

	public TextViewUtils(TextView tv, int textViewWidth, boolean isDebugMode)
	{
		this(tv);
		// Replaces the width read from tv. This value is the wrap limit used in
		// calculcateTextBoundary.
		this.textViewWidth = textViewWidth;
		this.isDebugMode = isDebugMode;
	}

	/**
	 * This class mainly related to getting optimal text box dimension or getting text image
	 * for specified TextView.
	 * 
	 * @param tv
	 *            TextView which require to process
	 */
	public TextViewUtils(TextView tv, boolean isDebugMode)
	{
		this(tv);
		this.isDebugMode = isDebugMode;
	}

	/*
	 * enable debug log output
	 */
	public void setDebugMode(boolean debugMode)
	{
		this.isDebugMode = debugMode;
	}

	/*
	 * if enable to limit the boundary of calculated text box dimension
	 */
	public void setLimitBoundary(boolean limitText)
	{
		this.limitBoundary = limitText;
	}

	/**
	 * Calculate the optimal value of text box x, y dimension.
	 * 
	 * @return Point contain x, y values
	 */
	public Point calculcateTextBoundary()
	{
		float maxLineWidth = 0.0f;

		this.lineCount = this.textView.getLineCount();

		/*
		 * initialize StaticLayout
		 */
		StaticLayout inputTextLayout = new StaticLayout(this.text, this.textViewPaint, Integer.MAX_VALUE, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
		this.staticLayoutLineCount = inputTextLayout.getLineCount();

		if (this.isDebugMode)
		{
			CommonLogger.log("TextViewUtils : org lineCount from TextView/StaticLayout = " + this.lineCount + "/" + this.staticLayoutLineCount);
		}

		this.lineCount = this.staticLayoutLineCount;
		for (int wi = 0; wi < this.staticLayoutLineCount; wi++)
		{
			maxLineWidth = inputTextLayout.getLineWidth(wi) > maxLineWidth ? inputTextLayout.getLineWidth(wi) : maxLineWidth;

			/*
			 * a line wider than the text view wraps into extra lines, so add them to the
			 * line count
			 */
			if (inputTextLayout.getLineWidth(wi) > this.textViewWidth)
			{
				// Extra wrapped lines: for example, a 450 px line in a 200 px view gives
				// ceil(2.25) - 1 = 2 extra lines.
				this.lineCount += (int) (Math.ceil(inputTextLayout.getLineWidth(wi) / this.textViewWidth) - 1);

				if (this.isDebugMode)
				{
					CommonLogger.log("TextViewUtils : adjust lineCount for line width = " + this.lineCount + "/" + (int) (Math.ceil(inputTextLayout.getLineWidth(wi) / this.textViewWidth) - 1) + "/"
							+ inputTextLayout.getLineWidth(wi));
				}
			}
		}

		if (this.isDebugMode)
		{
			CommonLogger.log("TextViewUtils : lineCount/textViewWidth = " + this.lineCount + "/" + this.textViewWidth);
		}

		/*
		 * clamp max line width to text view width
		 */
		if (maxLineWidth > this.textViewWidth)
		{
			maxLineWidth = maxLineWidth - (maxLineWidth - this.textViewWidth);
		}

		this.textBoundary.x = Math.round(maxLineWidth);

		/*
		 * height of a single line
		 */
		this.textBoundary.y = Math.round(inputTextLayout.getHeight() / this.staticLayoutLineCount);

		/*
		 * total height of all lines with a 10% margin per line
		 */
		this.textBoundary.y = Math.round(1.1F * this.textBoundary.y * this.lineCount);

		if (this.isDebugMode)
		{
			CommonLogger.log("TextViewUtils : maxLineWidth/inputTextLayout height = " + maxLineWidth + "/" + inputTextLayout.getHeight());
		}

		if (this.isDebugMode)
		{
			CommonLogger.log("TextViewUtils : textBoundary x/y = " + this.textBoundary.x + "/" + this.textBoundary.y);
		}

		if (this.limitBoundary)
		{
			if (this.textViewWidth > 0)
			{
				if (this.textBoundary.x > this.textViewWidth)
				{
					this.textBoundary.x = this.textViewWidth;
				}
			}

			if (this.textViewHeight > 0)
			{
				if (this.textBoundary.y > this.textViewHeight)
				{
					/*
					 * only limit for text box containing single line text
					 */
					if (this.lineCount == 1)
					{
						this.textBoundary.y = this.textViewHeight;
					}
				}
			}

			if (this.isDebugMode)
			{
				CommonLogger.log("TextViewUtils : After limit under textView w/h = " + this.textViewWidth + "/" + this.textViewHeight + " textBoundary x/y = " + this.textBoundary.x + "/" + this.textBoundary.y);
			}
		}

		return this.textBoundary;
	}

	/*
	 * create text box
	 */
	public TextBox getTextBox(String text, int fontIndex, boolean isBold, boolean isItalic, boolean isUnderline, Point picDimension)
	{
		TextBox textBox = new TextBox(text);

		textBox.setTextFontIndex(fontIndex);
		textBox.setTextStyleBold(isBold);
		textBox.setTextStyleItalic(isItalic);
		textBox.setTextStyleUnderline(isUnderline);

		updateTextBoxViewAttributes(textBox, picDimension);

		return textBox;
	}

	public void updateTextBoxViewAttributes(TextBox textBox, Point picDimension)
	{
		textBox.setText(this.textView.getText().toString());
		textBox.setTextSize(this.textView.getTextSize());
		textBox.setTextAlpha(this.textViewPaint.getAlpha());
		textBox.setTextColor(this.textViewPaint.getColor());

		/*
		 * calculate the optimal textbox dimension, limited by TextView width/height
		 */
		setLimitBoundary(true);
		this.calculcateTextBoundary();

		/*
		 * after getting optimal dimension of text box, centering textView on picture
		 */
		this.getTextViewRectOnScreenCenter(picDimension.x, picDimension.y);

		textBox.setLineCount(this.lineCount);
		textBox.setPosition(this.textViewRect.left, this.textViewRect.top);
		textBox.setDimension(this.textViewRect.width(), this.textViewRect.height());
	}

	/**
	 * The optimal text view display rect on center of specific device picture.
	 * 
	 * @param picWidth
	 *            picture width
	 * @param picHeight
	 *            picture height
	 * @return specific text view display rect inside picture central
	 */
	public Rect getTextViewRectOnScreenCenter(int picWidth, int picHeight)
	{
		this.textViewRect = new Rect();
		this.textViewRect.set(0, 0, this.textBoundary.x, this.textBoundary.y);

		// Integer halving centers the box. For example, picture 800 and box 300 give left 250.
		this.textViewRect.left = (picWidth - this.textViewRect.width()) / 2;
		this.textViewRect.top = (picHeight - this.textViewRect.height()) / 2;
		this.textViewRect.right = this.textViewRect.left + this.textBoundary.x;
		this.textViewRect.bottom = this.textViewRect.top + this.textBoundary.y;

		if (this.isDebugMode)
		{
			CommonLogger.log("TextViewUtils : textViewRect = " + this.textViewRect);
		}

		return this.textViewRect;
	}

	public static void adjustTextBoxGroupVerticalPosition(TextBox[] textBoxs, int pictureHeight)
	{
		/* remain picture height except height of all text boxs */
		int remainHeight = pictureHeight;

		for (TextBox textBox : textBoxs)
		{
			remainHeight -= textBox.getHeight();
		}

		/* estimate distance between text box considering vertical space */
		int textBoxY = (remainHeight - (VERTICAL_SPACE_BETWEEN_TEXTVIEW * (textBoxs.length - 1))) / 2;

		for (int ti = 0; ti < textBoxs.length; ti++)
		{
			textBoxs[ti].setTop(textBoxY);
			textBoxY = textBoxs[ti].getTop() + textBoxs[ti].getHeight() + VERTICAL_SPACE_BETWEEN_TEXTVIEW;
		}
	}

	public static Typeface getTextFont(int fontIndex)
	{
		// Indexes out of range, and names other than the three matched below, both fall back to
		// Typeface.DEFAULT.
		if (fontIndex >= 0 && fontIndex < FONT_TYPEFACE_ARRAY.length)
		{
			if (FONT_TYPEFACE_ARRAY[fontIndex].equals("Monospace"))
			{
				return Typeface.MONOSPACE;
			}
			else if (FONT_TYPEFACE_ARRAY[fontIndex].equals("Sans Serif"))
			{
				return Typeface.SANS_SERIF;
			}
			else if (FONT_TYPEFACE_ARRAY[fontIndex].equals("Serif"))
			{
				return Typeface.SERIF;
			}
			else
			{
				return Typeface.DEFAULT;
			}
		}
		else
		{
			CommonLogger.log("TextViewUtils : getTextFont out of index!");
			return Typeface.DEFAULT;
		}
	}

	public static void setTextFont(TextView textView, int fontIndex)
	{
		textView.setTypeface(getTextFont(fontIndex));
	}

	public static void setTextPaintBoldStyle(Paint textPaint, boolean isBold)
	{
		// Sets or clears only the fake-bold bit and leaves the other paint flags unchanged.
		textPaint.setFlags(isBold ? textPaint.getFlags() | Paint.FAKE_BOLD_TEXT_FLAG : textPaint.getFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG);
	}

	public static void setTextPaintItalicStyle(Paint textPaint, boolean isItalic)
	{
		// A negative skew slants glyph tops to the right, which gives a synthetic italic.
		textPaint.setTextSkewX(isItalic ? -0.25f : 0);
	}

	public static void setTextPaintUnderlineStyle(Paint textPaint, boolean isUnderline)
	{
		textPaint.setFlags(isUnderline ? textPaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG : textPaint.getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
	}

	/**
	 * Get image of content bound for specified TextView.
	 * 
	 * @return text view content image
	 */
	public Bitmap getTextImage()
	{
		/* enable temporary cache */
		this.textView.setDrawingCacheEnabled(true);
		// A transparent background with no background drawable leaves only the text pixels in the
		// image.
		this.textView.setBackgroundColor(0x00000000);
		this.textView.setBackgroundResource(0);
		this.textView.setCursorVisible(false);
		this.textView.clearComposingText();
		// An UNSPECIFIED measure sizes the view to its content, and layout applies that size so
		// the drawing cache covers the whole text.
		this.textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		this.textView.layout(0, 0, this.textView.getMeasuredWidth(), this.textView.getMeasuredHeight());

		if (this.textView.isDrawingCacheEnabled())
		{
			this.textImageBitmap = this.textView.getDrawingCache();

			if (this.textImageBitmap != null)
			{
				if (this.isDebugMode)
				{
					CommonLogger.log("TextViewUtils : textImage width/height = " + this.textImageBitmap.getWidth() + "/" + this.textImageBitmap.getHeight());
				}
			}
		}
		else
		{
			this.textImageBitmap = null;

			if (this.isDebugMode)
			{
				CommonLogger.log("TextViewUtils : TextView must be drawing cache enabled to get text image!");
			}
		}

		/*
		 * crop textImage for optimal size, within the max w/h of X and Y boundary
		 */
		if (this.textImageBitmap != null && this.textBoundary.x > 0 && this.textBoundary.y > 0)
		{
			// The crop is taken from the top-left corner. If calculcateTextBoundary has not run,
			// textBoundary is 0/0, the crop is skipped and the full cache bitmap is returned.
			this.croppedImageWidth = Math.min(this.textViewWidth, this.textBoundary.x);
			this.croppedImageHeight = Math.min(this.textImageBitmap.getHeight(), this.textBoundary.y);

			if (this.croppedImageWidth > this.textImageBitmap.getWidth())
			{
				this.croppedImageWidth = this.textImageBitmap.getWidth();
			}

			if (this.croppedImageHeight > this.textImageBitmap.getHeight())
			{
				this.croppedImageHeight = this.textImageBitmap.getHeight();
			}

			try
			{
				// If cropping throws, textImageBitmap keeps the uncropped cache bitmap.
				this.textImageBitmap = Bitmap.createBitmap(this.textImageBitmap, 0, 0, this.croppedImageWidth, this.croppedImageHeight);

				if (this.isDebugMode)
				{
					CommonLogger.log("TextViewUtils : After crop, textImage width/height = " + this.textImageBitmap.getWidth() + "/" + this.textImageBitmap.getHeight());
				}
			}
			catch (Exception e)
			{
				CommonLogger.log("TextViewUtils : get text image fail due to " + e.getMessage());
				e.printStackTrace();
			}
		}

		if (this.textImageBitmap != null && this.textImageBitmap == this.textView.getDrawingCache())
		{
			this.textImageBitmap = this.textImageBitmap.copy(this.textImageBitmap.getConfig(), false);
		}

		this.textView.setDrawingCacheEnabled(false);

		return this.textImageBitmap;
	}

	public void cleanResources()
	{
		// This recycles the bitmap last returned by getTextImage, so callers must not use that
		// image afterwards.
		if (this.textImageBitmap != null)
		{
			this.textImageBitmap.recycle();
		}

		this.textImageBitmap = null;

		this.textViewPaint = null;
		this.textBoundary = null;
		this.textViewRect = null;
	}
}
