/*
 * Builds and transforms page bitmaps for one fixed page size. A create method sets origBitmap and
 * imageCanvas. getCompositeBitmap then layers that base, an optional scaled source image, a
 * DragImage, per-TextBox PNG files and a brush bitmap into a new alterBitmap, then recycles or
 * drops origBitmap, so a create call or setOrigBitmap must come before each composite. The
 * constructors work out the largest 16:9, 16:10 and 4:3 rectangles that fit the page, and
 * shrinkBitmapByAspectRatio uses them as scale targets. The save methods report their outcome
 * through messageID and exceptionMessage instead of throwing, and the static helpers return null
 * after logging a failure.
 */
package com.velnedor.commonui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;

import com.velnedor.commonui.dragimage.DragImage;
import com.velnedor.commonui.framework.TextViewInterface;
import com.velnedor.commonui.metadata.TextBox;
import com.velnedor.commonutils.commoninterface.CommonDefineInterface;
import com.velnedor.commonutils.commoninterface.MessageInterface;
import com.velnedor.commonutils.device.StorageInfoUtils;
import com.velnedor.commonutils.device.SystemInfoUtils;
import com.velnedor.commonutils.utils.CommonLogger;
import com.velnedor.commonutils.utils.UIHelper;
import com.velnedor.graphic.GraphicUtils;
import com.velnedor.graphic.interfacedef.GraphicInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ViewGraphicProcess implements
			GraphicInterface, TextViewInterface,
			CommonDefineInterface, MessageInterface {
	/**
	 * Result codes kept in messageID and read through getMessageID; the save, pack and thumbnail
	 * methods here assign the save and thumbnail codes.
	 */
	public static final int SAVE_FILE_SUCCESS = 51001;
	public static final int SAVE_FILE_FAILURE = 51002;
	public static final int LOAD_FILE_SUCCESS = 51003;
	public static final int LOAD_FILE_FAILURE = 51004;
	public static final int COMPOSITE_FILE_FAILURE = 51005;
	public static final int NEW_PAGE_FAILURE = 51006;
	public static final int CREATE_THUMBNAIL_SUCCESS = 51007;
	public static final int CREATE_THUMBNAIL_FAILURE = 51008;
	/**
	 * Passing this as questionMarkResID skips loading the placeholder bitmap.
	 */
	public static final int NULL_RES_ID = -1;
	public static final int DEFAULT_PAGE_BACKGROUND = Color.WHITE;
	/**
	 * Fixed size used both for shrunk thumbnails and for the blank placeholder thumbnail.
	 */
	public static final int DEFAULT_SHRINK_PAGE_WIDTH = 100;
	public static final int DEFAULT_SHRINK_PAGE_HEIGHT = 75;
	/**
	 * Base Y offset at the default density, scaled per device by calculateRenderOffset.
	 */
	public static final int DEFAULT_RENDER_OFFSET_Y_AXIS = 26;
	/**
	 * Sleep in milliseconds between allocation retries; with five retries an allocation is tried
	 * up to six times, sleeping up to 4000 ms in total.
	 */
	public static final int DEFAULT_OOM_RETRY_DELAY = 800;
	public static final int DEFAULT_OOM_NUM_OF_RETRY = 5;
	private int pageWidth;
	private int pageHeight;
	private Bitmap questionMarkBitmap = null;
	/**
	 * Base page bitmap set by the create methods or setOrigBitmap; getCompositeBitmap needs it
	 * non-null and clears it after a successful composite.
	 */
	private Bitmap origBitmap = null;
	/**
	 * Result of the last getCompositeBitmap call, or null if that call failed.
	 */
	private Bitmap alterBitmap = null;
	private Paint transparentPaint;
	private Paint textViewPaint;
	private Canvas imageCanvas;
	/**
	 * Starting sizes, replaced in every constructor by calculateAspectDimension from the page
	 * size.
	 */
	private Point dimension16To9=new Point(1280, 720);
	private Point dimension16To10=new Point(1200, 750);
	private Point dimension4To3=new Point(1000, 750);
	/**
	 * Text of the last save or pack exception; it is not cleared on success, so read it only after
	 * a failure code.
	 */
	private String exceptionMessage;
	/**
	 * Holds each TextBox image while it is being drawn during compositing.
	 */
	private Bitmap textViewImage=null;
	/**
	 * Joined directly with each TextBox ID and ".png", so it must end with its own path separator.
	 */
	private String pageContentFolderPath="";
	private int messageID;
	private boolean isDebugMode = false;
	
	/** Create a processor for a page of the given size */
	public ViewGraphicProcess(int pageWidth, int pageHeight) {
		// transparentPaint gets alpha 100 out of 255; the text paint is black at size 20.
		this.pageWidth = pageWidth;
		this.pageHeight = pageHeight;
		transparentPaint = new Paint();
		transparentPaint.setAlpha(100);
		textViewPaint = new Paint();
		textViewPaint.setColor(Color.BLACK);
		textViewPaint.setTextSize(20);
		calculateAspectDimension();
	}
	
	/**
	 * Takes the current display size as the page size, then loads the placeholder bitmap unless
	 * the ID is NULL_RES_ID.
	 */
	public ViewGraphicProcess(Context context, int questionMarkResID) {
		Point currentDisplaySize=
				UIHelper.getCurrentDisplayDimension(context);
		this.pageWidth = currentDisplaySize.x;
		this.pageHeight = currentDisplaySize.y;
		transparentPaint = new Paint();
		transparentPaint.setAlpha(100);
		textViewPaint = new Paint();
		textViewPaint.setColor(Color.BLACK);
		textViewPaint.setTextSize(20);
		calculateAspectDimension();
		if(questionMarkResID!=NULL_RES_ID)
			loadBlankThumbnailBitmap(context, questionMarkResID);
	}
	
	public ViewGraphicProcess(int pageWidth, int pageHeight,
			Context context, int questionMarkResID) {
		// Delegates size and paint setup, then loads the placeholder the same way as the
		// Context-only constructor.
		this(pageWidth, pageHeight);
		if(questionMarkResID!=NULL_RES_ID)
			loadBlankThumbnailBitmap(context, questionMarkResID);
	}
	
	public void setDebugMode(boolean enable) {
		isDebugMode = enable;
	}
	
	@Override
	public String getExceptionMessage() {
		return exceptionMessage;
	}
	
	@Override
	public int getMessageID() { return messageID; }
	
	/**
	 * Fits each ratio inside the page: if the width derived from the full height fits, the height
	 * is kept, otherwise the width is kept and the height derived. For a 1280x800 page, 800/0.5625
	 * = 1422 is too wide, so 16:9 becomes 1280x720; 800/0.625 = 1280 fits, so 16:10 is 1280x800;
	 * 800/0.75 gives 4:3 as 1066x800.
	 */
	private void calculateAspectDimension() {
		if(pageHeight/0.5625f <= pageWidth)
			dimension16To9=new Point(
				(int)(pageHeight/0.5625f), pageHeight);
		else
			dimension16To9=new Point(pageWidth, (int)(pageWidth*0.5625f));
		if(pageHeight/0.625f <= pageWidth)
			dimension16To10=new Point(
				(int)(pageHeight/0.625f), pageHeight);
		else
			dimension16To10=new Point(pageWidth, (int)(pageWidth*0.625f));
		if(pageHeight/0.75f <= pageWidth)
			dimension4To3=new Point(
				(int)(pageHeight/0.75f), pageHeight);
		else
			dimension4To3=new Point(pageWidth, (int)(pageWidth*0.75f));
		CommonLogger.log("ViewGraphicProcess", 
			new StringBuffer("View Dimension for")
			.append(" 16:9 16:10 4:3 = ").append(dimension16To9.x)
			.append("/").append(dimension16To9.y).append(" ")
			.append(dimension16To10.x).append("/").append(dimension16To10.y)
			.append(" ").append(dimension4To3.x).append("/")
			.append(dimension4To3.y).toString());
	}
	
	/**
	 * Keeps the drawable's bitmap as the placeholder; a missing resource only leaves the
	 * placeholder null.
	 */
	private void loadBlankThumbnailBitmap(Context context,
			int questionMarkResID) {
		try {
			questionMarkBitmap = ((BitmapDrawable) 
					context.getResources().getDrawable(questionMarkResID)).getBitmap();
		} catch (Resources.NotFoundException e) {
			questionMarkBitmap = null;
		}
	}
	
	/**
	 * Return the stored Point instances, which destroy sets to null.
	 */
	public Point getDimension16To9() { return dimension16To9; }
	
	public Point getDimension16To10() { return dimension16To10; }
	
	public Point getDimension4To3() { return dimension4To3; }
	
	public void setPageContentFolderPath(String pageContentFolderPath) {
		this.pageContentFolderPath = pageContentFolderPath;
	}
	
	/** Create a new empty page background in white color */
	public Bitmap createBlankBitmap() {
		return createColorBitmap(DEFAULT_PAGE_BACKGROUND);
	}
	
	/**
	 * Allocates a page-sized ARGB_8888 bitmap filled with the color, makes it origBitmap with
	 * imageCanvas drawing on it, and returns null after an out-of-memory error.
	 */
	public Bitmap createColorBitmap(int color) {
		try {
			 origBitmap = Bitmap.createBitmap(this.pageWidth,
					 this.pageHeight, Config.ARGB_8888);
			 //0xAARRGGBB
			 imageCanvas = new Canvas(origBitmap);
			 imageCanvas.drawColor(color);
		} catch (OutOfMemoryError oom) {
			CommonLogger.log(this.getClass().getSimpleName(),
					"createColorBitmap : Out of memory error");
			origBitmap = null;
		}
		return origBitmap;
	}
	
	//TODO 有時間可以改 drawColor 吧
	public Bitmap createTransparentBitmap() {
		// Same allocation as createColorBitmap but with no fill, so the new page starts fully
		// transparent.
		try {
			 origBitmap = Bitmap.createBitmap(this.pageWidth,
					 this.pageHeight, Config.ARGB_8888);
			 //0xAARRGGBB
			 imageCanvas = new Canvas(origBitmap);
			 imageCanvas.drawBitmap(origBitmap, 0f, 0f, transparentPaint);
		} catch (OutOfMemoryError oom) {
			CommonLogger.log(this.getClass().getSimpleName(),
					"createTransparentBitmap : Out of memory error");
			origBitmap = null;
		}
		return origBitmap;
	}
	
	public Bitmap createExistedBitmap(
			Bitmap existBitmap, int fillMethod) {
		// A bitmap larger than the page in both dimensions becomes origBitmap as it is, without
		// copying or cropping. Otherwise it is drawn onto a new white page at the top-left corner,
		// or, with fill method 6802, centered on each axis where it fits. Example: a 600x400 image
		// on a 1000x750 page with 6802 starts at (200, 175).
		int iWidth = existBitmap.getWidth();
		int iHeight = existBitmap.getHeight();
		int startingPointX=0;
		int startingPointY=0;
		try {
			//cast to image directly
			if(iWidth>this.pageWidth && iHeight>this.pageHeight) {
				origBitmap = existBitmap;
			} else {
				//fill blank background
				if(fillMethod==6802){
					// An axis on which the image is larger than the page keeps offset 0, so the
					// image overflows past the right or bottom edge.
					if(iWidth<=this.pageWidth)
						startingPointX=(int)Math.floor(
								(this.pageWidth-iWidth)/2);
					else
						startingPointX=0;
					if(iHeight<=this.pageHeight)
						startingPointY=(int)Math.floor(
								(this.pageHeight-iHeight)/2);
					else
						startingPointY=0;
				}
				origBitmap = Bitmap.createBitmap(this.pageWidth,
						this.pageHeight, Config.ARGB_8888);
				imageCanvas = new Canvas(origBitmap);
				imageCanvas.drawColor(DEFAULT_PAGE_BACKGROUND);
				imageCanvas.drawBitmap(existBitmap, startingPointX, startingPointY, null);
			}
		} catch (OutOfMemoryError oom) {
			CommonLogger.log(this.getClass().getSimpleName(),
					"createExistedBitmap : Out of memory error");
			origBitmap = null;
		}
		return origBitmap;
	}
	
	public Bitmap createExistedBitmap(Bitmap existBitmap) {
		// Fill method 6804 is not 6802, so the image is placed at the top-left corner.
		return createExistedBitmap(existBitmap, 6804);
	}
	
	/**
	 * Lets a caller supply the base bitmap for getCompositeBitmap without a create call.
	 */
	public void setOrigBitmap(Bitmap orig) { origBitmap = orig; }
	
	public Bitmap getOrigBitmap() { return origBitmap; }
	
	public Bitmap getAlterBitmap() { return alterBitmap; }
	
	/* Composite Image & Text onto a bitmap */
	public Bitmap getCompositeBitmap(Bitmap srcBitmap, Bitmap srcBrush) {
		// Fill method 6801 and aspect ratio -1 draw the source unscaled at the top-left corner.
		return getCompositeBitmap(srcBitmap, null, null, srcBrush,
				6801, -1);
	}
	
	/* Composite Image & Text & DragImage onto a bitmap */
	public Bitmap getCompositeBitmap(Bitmap srcBitmap, DragImage dragImage,
			List<TextBox> textMetaList, Bitmap srcBrush) {
		return getCompositeBitmap(srcBitmap, dragImage, textMetaList,
				srcBrush, 6801, -1);
	}
	
	/* Composite Image */
	public Bitmap getCompositeBitmap(Bitmap srcBitmap, int fillMethod,
			float oriAspectRatio) {
		return getCompositeBitmap(srcBitmap, null, null, null, fillMethod,
					oriAspectRatio);
	}
	
	public Bitmap getCompositeBitmap(Bitmap srcBitmap, DragImage dragImage,
		List<TextBox> textMetaList, Bitmap srcBrush,
			int fillMethod, float oriAspectRatio) {
		// Drawing order is origBitmap, srcBitmap, the DragImage, each TextBox image, then
		// srcBrush, so later layers cover earlier ones. If origBitmap is null, the method only
		// logs and returns the previous alterBitmap unchanged.
		if(origBitmap!=null){
			boolean loopAgain = false;
			int numOfTries = 0;
			int startingPointX = 0;
			int startingPointY = 0;
			try {
				// Retries allocation after an out-of-memory error, sleeping and requesting garbage
				// collection between tries, for up to six attempts.
				do {
					if(numOfTries>0) {
						try {
							Thread.sleep(DEFAULT_OOM_RETRY_DELAY);
						} catch (InterruptedException ie) {
							//Should do nothing...
						}
						CommonLogger.log(this.getClass().getSimpleName(),
								"getCompositeBitmap : create blank bitmap retry = "
								+ numOfTries);
						SystemInfoUtils.reportMemoryUsage(
								this.getClass().getSimpleName(),
								"After retry create bitmap : ");
					}
					try {
						// Uses origBitmap's config so the new page matches the base pixel format.
						alterBitmap = Bitmap.createBitmap(pageWidth, pageHeight,
								origBitmap.getConfig());
					} catch (OutOfMemoryError oom) {
						 alterBitmap=null;
						 CommonLogger.log(this.getClass().getSimpleName(),
							 "getCompositeBitmap : "
							 + "Out of memory error on create blank bitmap");
						SystemInfoUtils.reportMemoryUsage(
							 this.getClass().getSimpleName(),
							 "After Out of memory error : ");
						System.gc();
					}
					loopAgain = (alterBitmap==null);
					numOfTries++;
				} while(loopAgain && (numOfTries <= DEFAULT_OOM_NUM_OF_RETRY));
				imageCanvas = new Canvas(alterBitmap);	
				imageCanvas.drawBitmap(
						origBitmap, 0f, 0f, null);
				if(srcBitmap != null) {
					// The source is scaled according to oriAspectRatio; a null scale result falls
					// back to the unscaled source.
					Bitmap scaledBitmap = 
							shrinkBitmapByAspectRatio(srcBitmap, oriAspectRatio);
					if(scaledBitmap==null)
						scaledBitmap = srcBitmap;
					// Centering uses the scaled size; for example, a 1066x800 image on a 1280x800
					// page starts at (107, 0).
					if(fillMethod==6802) {
						startingPointX=(int)Math.floor(
							(this.pageWidth-scaledBitmap.getWidth())/2);
						startingPointY=(int)Math.floor(
							(this.pageHeight-scaledBitmap.getHeight())/2);
					}
					imageCanvas.drawBitmap(
							scaledBitmap, startingPointX, startingPointY, null);
				}
				// Drawn only when both the image and its matrix exist; the matrix carries the
				// image's position and transform.
				if(dragImage!=null) {
					if(dragImage.getImage()!=null &&
							dragImage.getImageMatrix()!=null) {
						imageCanvas.drawBitmap(
								dragImage.getImage(), dragImage.getImageMatrix(), null);
					}
				}
				if(textMetaList!=null) {
					 for(TextBox textViewMeta:textMetaList) {
						// Each box image is read from pageContentFolderPath plus the view meta ID
						// plus ".png". It is drawn at the box's left and top only when
						// GraphicUtils' static message ID equals 54001 after the load.
						textViewImage = GraphicUtils.loadFileToBitmap(
								pageContentFolderPath + textViewMeta.getViewMetaID() + ".png");
						if(textViewImage!=null) {
							if(GraphicUtils.getStaticMessageID() == 54001) {
								imageCanvas.drawBitmap(textViewImage,
										textViewMeta.getLeft(), textViewMeta.getTop(), null);
							}
						}
						// Below SDK level 21, each loaded image is recycled right after drawing to
						// free its pixels before the next box.
						if(SDK_LEVEL<21) {
							if(textViewImage!=null && !textViewImage.isRecycled()) {
								textViewImage.recycle();
								textViewImage = null;
							}
						}
					 }
				}
				if(srcBrush!=null) {
					imageCanvas.drawBitmap(srcBrush, 0f, 0f, null);
				}
				//release old memory allocation first
				if(SDK_LEVEL<21) {
					if(isDebugMode)
						CommonLogger.log(getClass().getSimpleName(),
							"getCompositeBitmap : Ready recycle origBitmap");
					// After this call the bitmap cannot be drawn, including any reference a caller
					// got earlier from getOrigBitmap.
					this.origBitmap.recycle();
				} else {
					if(isDebugMode)
						CommonLogger.log(getClass().getSimpleName(),
								"getCompositeBitmap : No recycle origBitmap");
				}
				//then drop the reference to the old bitmap
				this.origBitmap = null;
				if(isDebugMode)
					CommonLogger.log(getClass().getSimpleName(),
							"getCompositeBitmap : After set origBitmap null");
				System.gc();
			} catch (Exception ex) {
				 // A failure while drawing returns null and skips the release steps, so origBitmap
				 // is kept in that case.
				 alterBitmap = null;
				 CommonLogger.log(this.getClass().getSimpleName(),
						 "getCompositeBitmap : " + ex.getMessage());
			} catch (OutOfMemoryError oom) {
				alterBitmap=null;
				CommonLogger.log(this.getClass().getSimpleName(),
					"getCompositeBitmap : Out of memory error");
				System.gc();
			}
		} else {
			CommonLogger.log(this.getClass().getSimpleName(),
					"getCompositeBitmap : origBitmap is null!");
		}
		return alterBitmap;
	}	

	public void cleanResources() {
		// Recycles and drops both the base and the composite bitmaps. This includes an image
		// passed to createExistedBitmap or setOrigBitmap that was kept as it is, so earlier
		// returned references become unusable.
		if(origBitmap!=null)
			this.origBitmap.recycle();
		origBitmap = null;
		if(alterBitmap!=null)
			this.alterBitmap.recycle();
		alterBitmap = null;
	}
	
	public void destroy() {
		// Also recycles the placeholder and nulls the paints, canvas and aspect points; the
		// getDimension methods then return null, and the aspect-based scaling can no longer be
		// used.
		cleanResources();
		if(questionMarkBitmap!=null)
			questionMarkBitmap.recycle();
		questionMarkBitmap = null;
		imageCanvas = null;
		transparentPaint = null;
		textViewPaint = null;
		dimension16To9 = null;
		dimension16To10 = null;
		dimension4To3 = null;
	}
	
	/** Calculate render image coordinate offset of Y axis by
	 * different WebView dpi */
	public static int calculateRenderOffset(Context context) {
		// Scales 26 by densityDpi relative to the default 160 dpi: 240 dpi gives 39 and 320 dpi
		// gives 52.
		DisplayMetrics metrics = new DisplayMetrics();
		UIHelper.getDisplayMetrics(context, metrics);
		return Math.round(DEFAULT_RENDER_OFFSET_Y_AXIS * 
				(metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
	}
	
	/** Load a file into bitmap for background
	 * Do not need create a canvas for recording drawCommand on bitmap */
	public static Bitmap loadFileIntoBitmap(String fullPath) {
		// Returns null if the file is missing, cannot be decoded, or runs out of memory; once the
		// stream is opened, it is closed on every path.
		Bitmap bitmap=null;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(fullPath);
			bitmap = BitmapFactory.decodeStream(fis, null, opt);
		} catch(OutOfMemoryError oom) {
			CommonLogger.log("ViewGraphicProcess",
				"loadFileIntoBitmap : Out of memory error");
			System.gc();
		} catch(Exception ex) {
			CommonLogger.log("ViewGraphicProcess",
					"loadFileIntoBitmap : " + ex.getMessage());
			ex.printStackTrace();
		} finally {
			if(fis!=null){
				try {
					fis.close();
				} catch(IOException ioe) {
					ioe.printStackTrace();
				}
			}
			fis = null;
		}
		return bitmap;
	}
	
	/** Shrink thumbnail to default page width & height */
	public static Bitmap shrinkThumbnailBitmap(Bitmap srcImage) {
		// Scales to exactly 100x75 without filtering, ignoring the source's proportions; null
		// input or an error yields null.
		Bitmap outputImage=null;
		try {
			if(srcImage!=null)
				outputImage = Bitmap.createScaledBitmap(srcImage,
						DEFAULT_SHRINK_PAGE_WIDTH,
						DEFAULT_SHRINK_PAGE_HEIGHT, false);
		 } catch (OutOfMemoryError oom) {
			 CommonLogger.log("ViewGraphicProcess",
					 "shrinkThumbnailBitmap : Out of memory error");
			 System.gc();
		 } catch (Exception ex) {
			 CommonLogger.log("ViewGraphicProcess",
					 "shrinkThumbnailBitmap : " + ex.getMessage());
			 ex.printStackTrace();
		 }
		return outputImage;
	}
	
	/** Shrink bitmap to specific page width & height */
	public static Bitmap shrinkBitmap(Bitmap srcImage,
			int dstWidth, int dstHeight) {
		// Scales with filtering to exactly dstWidth by dstHeight. Any null result is retried up to
		// six attempts with 800 ms sleeps, including a null srcImage or a size the scaler rejects,
		// so those cases return null only after the full delay.
		Bitmap outputImage = null;
		int numOfTries = 0;
		boolean loopAgain=false;
		do {
			try {
				if(numOfTries>0) {
					try {
						Thread.sleep(DEFAULT_OOM_RETRY_DELAY);
					} catch (InterruptedException ie) {
						//Should do nothing...
					}
					CommonLogger.log("ViewGraphicProcess",
						"shrinkBitmap : retry = " + numOfTries);
				}
				if(srcImage!=null) {
					outputImage = Bitmap.createScaledBitmap(srcImage,
						dstWidth, dstHeight, true);
				}
			} catch (OutOfMemoryError oom) {
				outputImage = null;
				CommonLogger.log("ViewGraphicProcess",
					"shrinkBitmap : Out of memory error");
				SystemInfoUtils.reportMemoryUsage(
					"ViewGraphicProcess", "After Out of memory : ");
				System.gc();
			} catch (Exception ex) {
				outputImage=null;
				CommonLogger.log("ViewGraphicProcess",
						"shrinkBitmap : " + ex.getMessage());
				ex.printStackTrace();
			}
			loopAgain = (outputImage==null);
			numOfTries++;
		} while(loopAgain && (numOfTries<=DEFAULT_OOM_NUM_OF_RETRY));
		return outputImage;
	}
	
	/** Rotate bitmap by specified angle */
	public static Bitmap rotateBitmap(Bitmap srcImage, float angle) {
		// A zero angle returns the same instance without copying. Any other angle gives a filtered
		// copy sized to the rotated bounds, or null on failure.
		if(angle==0f) {
			return srcImage;
		} else {
			Matrix matrix = new Matrix();
			matrix.setRotate(angle);
			Bitmap rotatedImage=null;
			try {
				rotatedImage=Bitmap.createBitmap(srcImage, 0, 0, 
						srcImage.getWidth(), srcImage.getHeight(),
						matrix, true);
			} catch (OutOfMemoryError oom) {
				CommonLogger.log("ViewGraphicProcess",
					"rotateBitmap : Out of memory error, no rotate!");
				System.gc();
			} catch(Exception ex) {
				CommonLogger.log("ViewGraphicProcess",
					"rotateBitmap : " + ex.getMessage());
				ex.printStackTrace();
			}
			return rotatedImage;
		}
	}
	
	public Bitmap shrinkBitmapByAspectRatio(Bitmap srcImage,
			float oriAspectRatio) {
		// Exact float matches of 0.5625, 0.625 and 0.75 select the precomputed page fits, and -1
		// returns the input unchanged. Any other value scales both sides, so 0.5 turns 800x600
		// into 400x300.
		if(oriAspectRatio==0.5625f) {
			return shrinkBitmap(srcImage, dimension16To9.x, dimension16To9.y);
		} else if(oriAspectRatio==0.625f) {
			return shrinkBitmap(srcImage,dimension16To10.x, dimension16To10.y);
		} else if(oriAspectRatio==0.75f) {
			return shrinkBitmap(srcImage,dimension4To3.x, dimension4To3.y);
		} else if(oriAspectRatio!=-1f)
			return shrinkBitmap(srcImage,
					(int)(srcImage.getWidth()*oriAspectRatio),
					(int)(srcImage.getHeight()*oriAspectRatio));
		else 
			return srcImage;
	}
	
	/** Resize bitmap image to fit page width & height */
	public Bitmap resizeBitmapByAspectRatio(Bitmap srcBitmap) {
		// In either branch the scale is the smaller of the width and height ratios, so the image
		// fits inside the page with its proportions kept, and is enlarged when smaller. Example:
		// 2000x1000 on a 1280x800 page uses min(0.64, 0.8), giving 1280x640. Null input returns
		// null.
		Bitmap outputImage=null;
		if(srcBitmap!=null){
			int iWidth = srcBitmap.getWidth();
			int iHeight = srcBitmap.getHeight();
			float fIRatio = (float)iWidth / (float)iHeight;
			float fPageWidth = (float) this.pageWidth;
			float fPageHeight = (float) this.pageHeight;
			float fScaleRatio;
			if(fPageWidth / fPageHeight > fIRatio) {
				fScaleRatio=Math.min(fPageWidth/ (float)iWidth,
						fPageHeight/ (float)iHeight);
				outputImage=shrinkBitmap(srcBitmap,
						(int)((float)iWidth*fScaleRatio),
						(int)((float)iHeight*fScaleRatio));
			} else {
				fScaleRatio=Math.min(fPageWidth/ (float)iWidth,
						fPageHeight/ (float) iHeight);
				outputImage=shrinkBitmap(srcBitmap,
						(int)((float)iWidth*fScaleRatio),
						(int)((float)iHeight*fScaleRatio));
			}
		}
		return outputImage;
	}
	
	/** Create a black question mark file to represent blank image error */
	public void createBlankThumbnail(String fullPath) {
		// Draws the placeholder at the top-left of a white 100x75 image and saves it as PNG; a
		// null placeholder or an allocation failure leaves CREATE_THUMBNAIL_FAILURE.
		messageID = CREATE_THUMBNAIL_FAILURE;
		Bitmap tempBlankBitmap=null;
    	try {		
    		 //0xAARRGGBB
	    	 tempBlankBitmap = Bitmap.createBitmap(
	    			 DEFAULT_SHRINK_PAGE_WIDTH,
	    			 DEFAULT_SHRINK_PAGE_HEIGHT, Config.ARGB_8888);
	    	 Canvas tempCanvas = new Canvas(tempBlankBitmap);
	    	 tempCanvas.drawColor(DEFAULT_PAGE_BACKGROUND);
	    	 tempCanvas.drawBitmap(questionMarkBitmap, 0f, 0f, null);
		} catch (OutOfMemoryError oom) {
			 tempBlankBitmap=null;
			 CommonLogger.log("ViewGraphicProcess",
				 "createBlankThumbnailBitmap : Out of memory error");
		} catch (Exception ex) {
			 tempBlankBitmap=null;
			 CommonLogger.log("ViewGraphicProcess",
				"createBlankThumbnailBitmap : " + ex.getMessage());
		}    	
		if(tempBlankBitmap!=null) {
			// 2 selects PNG output
			this.saveBitmapIntoFile(tempBlankBitmap, fullPath, 2);
			// CREATE_THUMBNAIL_SUCCESS replaces messageID only when the save succeeded.
			if(messageID == SAVE_FILE_SUCCESS)
				messageID = CREATE_THUMBNAIL_SUCCESS;
		}
	}
	
	/** Save bitmap image to system page; fileFormat 1 is JPEG, 2 is PNG */
	public void saveBitmapIntoFile(Bitmap srcBitmap, String fullPath, int fileFormat) {
		// Only a compress call that returns true sets success. A null bitmap leaves
		// SAVE_FILE_FAILURE without touching the file, and a format other than 1 or 2 still
		// creates or truncates the file but writes nothing.
		messageID = SAVE_FILE_FAILURE;
		FileOutputStream fos = null;
		if(srcBitmap!=null) {
			try {
				fos = new FileOutputStream(new File(fullPath));
				if(fileFormat==1) {
					if(srcBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
						messageID = SAVE_FILE_SUCCESS;
					}
				}
				if(fileFormat==2) {
					if(srcBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
						messageID = SAVE_FILE_SUCCESS;
					}
				}
			} catch (FileNotFoundException ffne) {
				CommonLogger.log(getClass().getSimpleName(),
						"saveBitmapIntoFile : "+ffne.getMessage());
				messageID = SAVE_FILE_FAILURE;
				exceptionMessage = ffne.getMessage();
			} catch (Exception ex) {
				CommonLogger.log(getClass().getSimpleName(),
						"saveBitmapIntoFile : "+ex.getMessage());
				// Exceptions other than FileNotFoundException store 41003 instead of
				// SAVE_FILE_FAILURE.
				messageID = 41003;
				exceptionMessage = ex.getMessage();
			} finally {
				if(fos!=null) {
					try {
						fos.close();
					} catch(IOException ioe) {
						ioe.printStackTrace();
					}
				}
			}	
			// After any failure, a free-space value below 2 from StorageInfoUtils replaces the
			// code with 41005.
			if(messageID!=SAVE_FILE_SUCCESS) {
				if(StorageInfoUtils.getPrimaryExternalStorageFreeSpace()<2) {
					messageID = 41005;
					exceptionMessage = "No free external storage space!";
				}
			}
		}
	}
		
	public void savePackFile(String savePackPath) {
		// Writes a single space character to the path and reports success. Failures use the same
		// codes as saveBitmapIntoFile but without the free-space check.
		messageID = SAVE_FILE_FAILURE;
		FileOutputStream fos = null;
		try {
			//Todo create pack here...
			fos = new FileOutputStream(new File(savePackPath));
			fos.write(" ".getBytes());
			messageID = SAVE_FILE_SUCCESS;
		} catch (FileNotFoundException ffne) {
			CommonLogger.log(getClass().getSimpleName(),
					"savePackFile : "+ffne.getMessage());
			messageID = SAVE_FILE_FAILURE;
			exceptionMessage = ffne.getMessage();
		} catch (Exception ex) {
			CommonLogger.log(getClass().getSimpleName(),
					"savePackFile : "+ex.getMessage());
			messageID = 41003;
			exceptionMessage = ex.getMessage();
		}	finally {
			if(fos!=null) {
				try {
					fos.close();
				} catch(IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}
	}
}
