package app.adoption

/** The put-up-for-adoption form's submit as PetSubmitAction launches it: AdoptionSubmitter (its checks and call). */
typealias SubmitPetCoroutine = AdoptionSubmitter
