/*
 * Holds two static helpers. decompress reads a small header (compression kind, then length) and
 * either copies raw bytes or allocates the stated decompressed size and fills it through Archive's
 * block decompressor or its shared gzip decoder. updateWidgetPosition recomputes a widget's width
 * and height from its raw sizes, alignment modes and parent size, applies aspect-ratio modes after
 * both axes are set, and then may record a debug widget, resize an editor view and queue a resize
 * script event.
 */
package unnamed;

public final class ResourceUtils 
{     
	int scratchInt1; 
	int scratchInt2; 
	int scratchInt3; 
	int scratchInt4; 
	int scratchInt5; 
	int scratchInt6; 
	int scratchInt7; 
	int scratchInt8; 
	int scratchInt9; 
	int scratchInt10; 
	int scratchInt11; 
	int scratchInt12; 
	int scratchInt13; 
	int scratchInt14; 
	int scratchInt15; 
	int scratchInt16; 
	int scratchInt17; 
	int scratchInt18; 

	public static final byte[] decompress(byte[] data, int guard)
	{
		ByteStream buffer = new ByteStream(data); 
		// Header order matters: compression kind, then stored length, then (only when compressed)
		// the decompressed length.
		int compression = buffer.readSmartPublic(); 
		int length = buffer.readIntPublic();
		// A negative stored length is rejected before any allocation.
		if (length < 0)
		{
			throw new RuntimeException();
		}
		else
		{
			byte[] output;
			if (compression == 0)
			{
				// Kind 0 means uncompressed: exactly length bytes are copied out.
				output = new byte[length]; 
				buffer.readBytesPublic(output, 0, length);
				return output;
			}
			else
			{
				int decompressedLength = buffer.readIntPublic(); 
				if (decompressedLength < 0)
				{
					throw new RuntimeException();
				}
				else
				{
					// The output size comes from the header, not from the input size, so a header
					// value that is too large just allocates that much.
					output = new byte[decompressedLength];
					if (compression == 1)
					{
						Archive.decompressBlock(output, decompressedLength, data, length, 9);
					}
					else
					{
						// Archive.decoder is a single static instance, so the lock keeps
						// concurrent callers from sharing its inflate state.
						synchronized (Archive.decoder)
						{
							Archive.decoder.inflateGzipStream(buffer, output);
						}
					}
					return output;
				}
			}
		}
	}

	/**
	 * Each guard check returns or throws when guard is at or below -443208861, so callers must
	 * pass a larger value for the sizing to run.
	 */
	public static void updateWidgetPosition(CacheStore widget, int parentWidth, int parentHeight, boolean fireEvent, int guard) 
	{
		try {
			// Old sizes are captured first so that the resize event further down fires only when
			// the size actually changed.
			int oldWidth = widget.width * -1805166981; 
			int oldHeight = widget.height * -2133353239; 
			int widthMode = widget.widthAlignment; 
			
			// Width mode 0 uses the raw width as is; mode 1 derives it from raw and parent width
			// through MathHelper.scaledDifference; mode 2 is proportional.
			if (widthMode * -544905355 == 0)
			{
				widget.width = widget.rawWidth * -709351535;
			}
			else if (1 == widthMode * -544905355)
			{
				if (guard <= -443208861)
				{
					throw new IllegalStateException();
				}
				widget.width = MathHelper.scaledDifference(widget.rawWidth, 1276950699, parentWidth, -352773965);
			}
			else if (2 == widthMode * -544905355)
			{
				if (guard <= -443208861)
				{
					return;
				}
				// Proportional sizing is raw times parent shifted right 14 bits, so a raw value of
				// 8192 with a parent of 400 gives 200.
				widget.width = (widget.rawWidth * 1276950699 * parentWidth >> 14) * -352773965;
			}

			int heightMode = widget.heightAlignment; 
			
			if (heightMode * 2121853591 == 0)
			{
				if (guard <= -443208861)
				{
					throw new IllegalStateException();
				}
				widget.height = widget.rawHeight * -1109733021; 
			}
			else if (heightMode * 2121853591 == 1)
			{
				if (guard <= -443208861)
				{
					throw new IllegalStateException();
				}
				widget.height = MathHelper.scaledDifference(widget.rawHeight, 2112218907, parentHeight, -1251804327); 
			}
			else if (heightMode * 2121853591 == 2)
			{
				widget.height = (widget.rawHeight * 2112218907 * parentHeight >> 14) * -1251804327;
			}

			// Width derived from the height through the aspect ratio
			if (4 == widthMode * -544905355)
			{
				if (guard <= -443208861)
				{
					throw new IllegalStateException();
				}
				// This runs after the height block, so it works from the newly computed height;
				// the integer division truncates.
				int ratio = widget.aspectNum * 1140797911;
				widget.width = widget.height * -2133353239 * ratio / (widget.aspectDen * 1061256913) * -352773965; 
			}

			// Height derived from the width through the aspect ratio
			if (heightMode * 2121853591 == 4)
			{
				if (guard <= -443208861)
				{
					throw new IllegalStateException();
				}
				int ratio = widget.aspectDen * 1061256913;
				widget.height = widget.width * -1805166981 * ratio / (widget.aspectNum * 1140797911) * -1251804327; 
			}

			// A widget whose content type gives 1337 is recorded as client.debugWidget.
			if (1337 == widget.contentType * 1644965835)
			{
				if (guard <= -443208861)
				{
					throw new IllegalStateException();
				}
				client.debugWidget = widget; 
			}

			// Type 12 widgets have their editor view resized to match the new dimensions.
			if (widget.type * -985509085 == 12)
			{
				if (guard <= -443208861)
				{
					throw new IllegalStateException();
				}
				CacheStore.getEditor(widget, 1065857997).setViewSize(widget.width * -1805166981, widget.height * -2133353239, -1753491469); 
			}

			if (fireEvent)
			{
				if (guard <= -443208861)
				{
					throw new IllegalStateException();
				}
				// No event is queued without pendingArgs, or when both width and height are
				// unchanged from the captured values.
				if (widget.pendingArgs != null)
				{
					if (guard <= -443208861)
					{
						return;
					}
					if (widget.width * -1805166981 == oldWidth)
					{
						if (guard <= -443208861)
						{
							throw new IllegalStateException();
						}
						if (widget.height * -2133353239 == oldHeight)
						{
							return;
						}
					}
					// The event carries the widget and its pendingArgs, and is appended to
					// client.eventQueue to be run later.
					ScriptEventImpl event = new ScriptEventImpl(); 
					event.source = widget; 
					event.arguments = widget.pendingArgs; 
					NodeDeque2.appendTo(client.eventQueue, event); 
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "jt.mg(" + ')');
		}
	}
	
}
