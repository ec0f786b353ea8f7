/*
 * Callback that receives a parsed QR service record to fill scan input.
 */
package com.velnedor.hiteach.interfacedef;

import com.velnedor.hiteach.metadata.QRCodeInfo.QRCodeServiceInfo;

public interface QRCodeServiceInfoHandler {

	public void fillQRScanInput(QRCodeServiceInfo theServiceInfo);
	
}
