package app.events;

import com.jaldario.mail.MailSender;
import com.jaldario.taxi.bridge.services.BridgeRegistrationUploadStatus;

/**
 * Progress or result of a registration upload. The services post it with the current upload
 * status; MailSender posts it with the mail result and error text and no status.
 */
public class UploadStatusEvent implements RegistrationEvent {
    private final MailSender.Result result;
    private final String error;
    private final BridgeRegistrationUploadStatus uploadStatus;

    public UploadStatusEvent(MailSender.Result result, String error, BridgeRegistrationUploadStatus uploadStatus) {
        this.result = result;
        this.error = error;
        this.uploadStatus = uploadStatus;
    }

    public BridgeRegistrationUploadStatus getUploadStatus() {
        return uploadStatus;
    }
}
